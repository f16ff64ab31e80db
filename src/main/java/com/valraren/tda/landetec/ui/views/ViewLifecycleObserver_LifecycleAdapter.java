/*
 * Forwards ON_START and ON_STOP events from a LifecycleOwner to ViewLifecycleObserver's onStart
 * and onStop, and ignores every other event.
 */
package com.valraren.tda.landetec.ui.views;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ViewLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    public final ViewLifecycleObserver mReceiver;

    public ViewLifecycleObserver_LifecycleAdapter(ViewLifecycleObserver viewLifecycleObserver) {
        this.mReceiver = viewLifecycleObserver;
    }

    @Override
    public final void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean z, MethodCallsLogger methodCallsLogger) {
        boolean z2 = methodCallsLogger != null;
        // A true z ends the call with no dispatch.
        if (z) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // A present MethodCallsLogger must approve the name with type 1 first, so a method it
            // has already approved is not called twice; with no logger the call always happens.
            if (!z2 || methodCallsLogger.approveCall("onStart", 1)) {
                this.mReceiver.onStart();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP && (!z2 || methodCallsLogger.approveCall("onStop", 1))) {
            this.mReceiver.onStop();
        }
    }
}

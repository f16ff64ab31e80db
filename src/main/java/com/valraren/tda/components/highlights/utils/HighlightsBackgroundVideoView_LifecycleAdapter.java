/*
 * Forwards lifecycle events of a LifecycleOwner to HighlightsBackgroundVideoView: ON_PAUSE calls
 * onPause, ON_RESUME calls onResume, and any other event does nothing.
 */
package com.valraren.tda.components.highlights.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HighlightsBackgroundVideoView_LifecycleAdapter implements GeneratedAdapter {

    public final HighlightsBackgroundVideoView mReceiver;

    public HighlightsBackgroundVideoView_LifecycleAdapter(HighlightsBackgroundVideoView highlightsBackgroundVideoView) {
        this.mReceiver = highlightsBackgroundVideoView;
    }

    @Override
    public final void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean z, MethodCallsLogger methodCallsLogger) {
        boolean z2 = methodCallsLogger != null;
        // When z is true the call returns before any dispatch, so only calls with z false reach
        // the receiver.
        if (z) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            // With a MethodCallsLogger present, the receiver method runs only if approveCall
            // allows that name with type 1; without a logger it always runs.
            if (!z2 || methodCallsLogger.approveCall("onPause", 1)) {
                this.mReceiver.onPause();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME && (!z2 || methodCallsLogger.approveCall("onResume", 1))) {
            this.mReceiver.onResume();
        }
    }
}

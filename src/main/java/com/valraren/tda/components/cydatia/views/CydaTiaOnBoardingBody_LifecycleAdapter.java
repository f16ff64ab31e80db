/*
 * Passes lifecycle events from an owner to the on-boarding body, and only ON_RESUME has an effect:
 * it calls the body's onResume.
 */
package com.valraren.tda.components.cydatia.views;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CydaTiaOnBoardingBody_LifecycleAdapter implements GeneratedAdapter {
    public final CydaTiaOnBoardingBody body;

    public CydaTiaOnBoardingBody_LifecycleAdapter(CydaTiaOnBoardingBody body) {
        this.body = body;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The catch-all pass has no handler here, so it returns before the event is checked.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger, each method is approved once per event, so onResume runs once even if
            // the same event reaches it twice; with no logger it always runs.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                body.onResume();
            }
        }
    }
}

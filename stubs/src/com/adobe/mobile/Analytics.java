// Stand-in for the Adobe Mobile SDK 4's Analytics (com.adobe.mobile), which no registry serves.
// trackAction(action, data) tracks an action and trackState(state, data) a screen state; the hits
// are recorded in memory (hits()) rather than sent. processReferrer takes
// the install referrer broadcast and tells the data callback of the install.
package com.adobe.mobile;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Analytics {
    private Analytics() {
    }

    public static void trackAction(String action, Map<String, Object> contextData) {
        AdobeMobileState.record("action", action, contextData);
    }

    public static void trackState(String state, Map<String, Object> contextData) {
        AdobeMobileState.record("state", state, contextData);
    }

    public static void processReferrer(Context context, Intent intent) {
        if (intent == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) return;
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null || referrer.isEmpty()) return;
        if (AdobeMobileState.context == null && context != null) Config.setContext(context);
        AdobeMobileState.installReferrer = referrer;
        AdobeMobileState.log("install referrer " + referrer);
        AdobeMobileState.notifyCallback(Config.MobileDataEvent.MOBILE_EVENT_ACQUISITION_INSTALL);
    }

    /** The hits recorded so far, oldest first (for tests). */
    public static List<Map<String, Object>> hits() {
        synchronized (AdobeMobileState.hits) {
            return new ArrayList<>(AdobeMobileState.hits);
        }
    }
}

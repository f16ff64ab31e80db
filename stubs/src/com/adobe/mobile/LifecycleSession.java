// Stand-in for the Adobe Mobile SDK 4's lifecycle session, which no registry serves: getSessionId()
// is the id of the current lifecycle session, null before the first one starts.
package com.adobe.mobile;

public final class LifecycleSession {
    private LifecycleSession() {
    }

    public static String getSessionId() {
        return AdobeMobileState.sessionId;
    }
}

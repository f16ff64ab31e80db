// Stand-in for the Adobe Mobile SDK 4's lifecycle session (R8-shortened to n3_2, as the app calls
// it), which no registry serves: a() is the id of the current lifecycle session, null before the
// first one starts.
package com.adobe.mobile;

public final class n3_2 {
    private n3_2() {
    }

    public static String a() {
        return AdobeMobileState.sessionId;
    }
}

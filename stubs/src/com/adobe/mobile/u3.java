// Stand-in for the Adobe Mobile SDK 4's visitor service (R8-shortened to u3, as the app calls it),
// which no registry serves: b() is the Marketing Cloud visitor id, a(url) appends the visitor
// information to a URL for a web view.
package com.adobe.mobile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class u3 {
    private u3() {
    }

    public static String b() {
        return AdobeMobileState.visitorId();
    }

    public static String a(String url) {
        if (url == null || url.isEmpty()) return url;
        String value = "MCMID=" + AdobeMobileState.visitorId() + "|MCORGID=" + AdobeMobileState.organization()
                + "|TS=" + (System.currentTimeMillis() / 1000);
        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        int fragment = url.indexOf('#');
        String base = fragment < 0 ? url : url.substring(0, fragment);
        String tail = fragment < 0 ? "" : url.substring(fragment);
        return base + (base.contains("?") ? "&" : "?") + "adobe_mc=" + value + tail;
    }
}

// Stand-in for the Adobe Mobile SDK 4's visitor service, which no registry serves:
// getMarketingCloudId() is the Marketing Cloud visitor id, appendVisitorInfoToUrl(url) appends the
// visitor information to a URL for a web view.
package com.adobe.mobile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class VisitorService {
    private VisitorService() {
    }

    public static String getMarketingCloudId() {
        return AdobeMobileState.visitorId();
    }

    public static String appendVisitorInfoToUrl(String url) {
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

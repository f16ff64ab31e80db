/*
 * Runnable that turns on WebView contents debugging for every WebView in the app.
 */
package com.sydalio.android;

import android.webkit.WebView;

public class WebDebugEnabler implements Runnable {
    @Override
    public final void run()
    {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}

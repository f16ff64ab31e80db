/*
 * Adapts WebChromeClient events for a BrowserChromeListener. Progress updates at or above 95
 * report the page as fully loaded. Titles that isValidUrl rejects are forwarded. Console messages
 * go to the debug log.
 */
package com.valraren.tda.components.inappbrowser.utils

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.valraren.tda.components.inappbrowser.fragments.BrowserChromeListener
import com.valraren.utils.LoggerProvider
import convert.isValidUrl

internal class BrowserChromeClient(
    private val listener: BrowserChromeListener,
) : WebChromeClient() {
    override fun onProgressChanged(
        view: WebView,
        newProgress: Int,
    ) {
        super.onProgressChanged(view, newProgress)
        // The threshold is 95, not 100, and the call repeats for every update at or above it, so
        // the listener may hear it more than once per load, e.g. at 95 and again at 100.
        if (newProgress >= 95) {
            listener.onPageProgressFull()
        }
    }

    override fun onReceivedTitle(
        view: WebView?,
        title: String?,
    ) {
        super.onReceivedTitle(view, title)
        // A title that isValidUrl accepts is not forwarded, so the listener keeps whatever title
        // it last received.
        if (title != null && !title.isValidUrl()) {
            listener.onTitleChanged(title)
        }
    }

    override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
        LoggerProvider.getLogger().logDebug(
            TAG, "${cm.message()} -- From line " +
                "${cm.lineNumber()} of ${cm.sourceId()}",
        )
        // Returning true marks the console message as handled by this client.
        return true
    }

    companion object {
        private val TAG = BrowserChromeClient::class.java.simpleName
    }
}

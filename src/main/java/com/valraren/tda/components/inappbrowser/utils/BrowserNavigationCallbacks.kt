/*
 * Contract that BrowserWebViewClient uses to hand URL overrides, load errors, HTTP auth and
 * refresh requests to its owner, such as BrowserNavigationHandler.
 */
package com.valraren.tda.components.inappbrowser.utils

import android.webkit.HttpAuthHandler

interface BrowserNavigationCallbacks {
    fun shouldOverrideUrl(url: String): Boolean

    fun handleError(
        errorCode: Int,
        description: String,
        failingUrl: String,
        originalUrl: String?,
    ): Boolean

    fun handleHttpAuth(handler: HttpAuthHandler)

    fun refresh()
}

/*
 * A function object bound to one URL that logs, at info level, an exception raised while reading
 * that URL's host.
 */
package com.valraren.tda.components.inappbrowser.viewmodels

import com.valraren.utils.LoggerProvider

class InvalidHostLogger(private val url: String) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        LoggerProvider.getLogger().logInfo(
            "InAppBrowserPresenter",
            "Error creating uri host from: $url\n    With exception: $e"
        )
    }
}

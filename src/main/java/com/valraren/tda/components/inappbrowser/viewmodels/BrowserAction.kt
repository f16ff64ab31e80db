/*
 * Lists the states the in-app browser view model publishes: idle, a load with headers, a POST with
 * a body, launching an intent or URL, or an error.
 */
package com.valraren.tda.components.inappbrowser.viewmodels

import android.content.Intent

sealed class BrowserAction {
    object Idle : BrowserAction()
    data class LoadUrl(val url: String, val headers: Map<String, String>) : BrowserAction()
    data class PostUrl(val url: String, val body: String) : BrowserAction()
    data class LaunchIntent(val intent: Intent) : BrowserAction()
    data class LaunchIntentUrl(val url: String) : BrowserAction()
    data class BrowserError(val errorCode: Int = -1) : BrowserAction()
}

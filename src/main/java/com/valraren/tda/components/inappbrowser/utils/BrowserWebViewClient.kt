/*
 * Logs WebView load events to the app logger and Crashlytics and delegates decisions to an
 * optional BrowserNavigationCallbacks. With no listener, nothing is overridden and no error counts
 * as handled. Both onReceivedError overloads end in the four-argument one. When the listener
 * handles an error, that overload hides the WebView and sets errorHandled, and onPageFinished then
 * leaves it hidden. Both shouldOverrideUrlLoading overloads pass the URL as a string to
 * shouldOverrideUrl. The client also serves as a click listener that asks the listener to refresh.
 */
package com.valraren.tda.components.inappbrowser.utils

import android.net.http.SslError
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.utils.CrashlyticsLoggers
import com.valraren.utils.LoggerProvider
import convert.orZero

internal class BrowserWebViewClient(
    private val listener: BrowserNavigationCallbacks?,
) : WebViewClient(), View.OnClickListener {
    private val logger by lazy { LoggerProvider.getLogger() }

    /**
     * Set by onReceivedError when the listener handled an error; while true, onPageFinished does
     * not make the WebView visible again.
     */
    var errorHandled = false

    override fun onPageFinished(view: WebView, url: String) {
        if (!errorHandled) {
            view.visibility = View.VISIBLE
        }
    }

    override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
        super.onReceivedClientCertRequest(view, request)
        logger.logDebug(TAG, "onReceivedClientCertRequest")
        CrashlyticsLoggers.logMessage("$TAG: onReceivedClientCertRequest")
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // Maps the resource-error form onto the older overload. A null error becomes code 0
        // through orZero, and a null description or URL becomes the text "null" through the string
        // templates.
        onReceivedError(
            view,
            (error?.errorCode).orZero(),
            "${error?.description}",
            "${request?.url}",
        )
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String,
    ) {
        logger.logDebug(TAG, "onReceivedHttpAuthRequest")
        CrashlyticsLoggers.logMessage("$TAG onReceivedHttpAuthRequest")
        try {
            listener?.handleHttpAuth(handler)
        } catch (e: Exception) {
            logger.logInfo(TAG, "Unable to handle http auth request: $e")
            CrashlyticsLoggers.logMessage("$TAG: Unable to handle http auth request: $e")
            // Any exception from the listener cancels the auth request, so the WebView does not
            // wait for credentials indefinitely.
            handler.cancel()
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse,
    ) {
        // The HTTP error is only logged. Nothing is passed to the listener, so pages with error
        // status codes stay visible.
        super.onReceivedHttpError(view, request, errorResponse)
        logger.logInfo(
            TAG,
            "onReceivedHttpError: " +
                "status:${errorResponse.statusCode}\n " +
                "reason: ${errorResponse.reasonPhrase}\n " +
                "headers: ${errorResponse.responseHeaders}",
        )
        CrashlyticsLoggers.logMessage(
            """
                        |$TAG onReceivedHttpError:
                        |status: ${errorResponse.statusCode}
                        |reason: ${errorResponse.reasonPhrase}
                        |headers: ${errorResponse.responseHeaders}
                        |isWebiew AttachedToWindow: ${view.isAttachedToWindow}
                    """.trimMargin(),
        )
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError,
    ) {
        // The default implementation cancels the load
        super.onReceivedSslError(view, handler, error)
        logger.logDebug(
            TAG,
            "onReceivedSslError - primaryError: " +
                "${error.primaryError} boardingPassUrl:  ${error.url}",
        )
        CrashlyticsLoggers.logMessage(
            """
            |$TAG: onReceivedSslError
            |primaryError: ${error.primaryError}
            |boardingPassUrl: ${error.url}
        """.trimMargin(),
        )
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
    ): Boolean {
        // A null URL is passed on as an empty string, and a missing listener yields false, so the
        // WebView loads the URL itself.
        return listener?.shouldOverrideUrl(url ?: "") ?: false
    }

    /**
     * @param errorCode The error code corresponding to an ERROR_* value.
     * @param description A String describing the error.
     * @param failingUrl The url that failed to load.
     */
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String,
    ) {
        logger.logDebug(
            TAG,
            "onReceivedError - errorCode: $errorCode " +
                "description:  $description failingUrl: $failingUrl",
        )
        CrashlyticsLoggers.logMessage(
            """
            |$TAG onReceivedError:
            |errorCode: $errorCode
            |description:  $description
            |failingUrl: $failingUrl
            |isWebiew AttachedToWindow: ${view?.isAttachedToWindow}
        """.trimMargin(),
        )
        // The WebView's originalUrl is passed as the reference page, and handleError compares its
        // host against the failing URL's host.
        val handled = listener?.handleError(errorCode, description, failingUrl, view?.originalUrl) ?: false
        if (handled) {
            view?.makeInvisible()
            errorHandled = true
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest?,
    ): Boolean {
        val url = "${request?.url}"
        return listener?.shouldOverrideUrl(url) ?: false
    }

    /**
     * Clicks on any view this client is attached to trigger listener.refresh, which
     * BrowserNavigationHandler implements as a WebView reload.
     */
    override fun onClick(view: View) {
        listener?.refresh()
    }

    companion object {
        internal val TAG = BrowserWebViewClient::class.java.simpleName
    }
}

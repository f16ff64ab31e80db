/*
 * Turns WebView navigation events from BrowserWebViewClient into actions for an
 * InAppBrowserFragment. Most outcomes are published by assigning a BrowserAction to the fragment's
 * viewModel.state rather than acting on the view directly. The exceptions are handleHttpAuth,
 * which stores the handler on the fragment and shows an auth dialog, and refresh, which reloads
 * the fragment's webView. The Boolean results feed back into the WebView client. A true from
 * shouldOverrideUrl stops the WebView loading the URL. A true from handleError makes the client
 * hide the WebView.
 */
package com.valraren.tda.components.inappbrowser.fragments

import android.content.Intent
import android.webkit.HttpAuthHandler
import android.webkit.WebViewClient
import com.valraren.tda.components.inappbrowser.utils.BrowserNavigationCallbacks
import com.valraren.tda.components.inappbrowser.viewmodels.BrowserAction
import com.valraren.tda.components.inappbrowser.viewmodels.InAppBrowserViewModel
import com.valraren.tda.components.inappbrowser.viewmodels.extractHost

class BrowserNavigationHandler(
    private val fragment: InAppBrowserFragment,
) : BrowserNavigationCallbacks {
    /**
     * Returns true only for timeout, connect, proxy-auth and host-lookup errors whose failing host
     * is the original page's host or one of its subdomains. Unsupported-scheme, authentication and
     * redirect-loop errors are only logged, and any other code is ignored, so all of these return
     * false.
     */
    override fun handleError(
        errorCode: Int,
        description: String,
        failingUrl: String,
        originalUrl: String?,
    ): Boolean {
        var hasHandledError = false
        with(fragment) {
            when (errorCode) {
                WebViewClient.ERROR_UNSUPPORTED_SCHEME -> {
                    viewModel.logError("ERROR_UNSUPPORTED_SCHEME:  description: $description failing url: $failingUrl error code: $errorCode")
                }

                WebViewClient.ERROR_AUTHENTICATION -> {
                    viewModel.logError("ERROR_AUTHENTICATION:  description: $description failing url: $failingUrl error code: $errorCode")
                }

                WebViewClient.ERROR_REDIRECT_LOOP -> {
                    viewModel.logError("ERR_TOO_MANY_REDIRECTS:  description: $description failing url: $failingUrl error code: $errorCode")
                }

                WebViewClient.ERROR_TIMEOUT,
                WebViewClient.ERROR_CONNECT,
                WebViewClient.ERROR_PROXY_AUTHENTICATION,
                WebViewClient.ERROR_HOST_LOOKUP,
                -> {
                    // Only errors on the page's own host (or a subdomain of it) are shown as a browser error
                    val failedHost = originalUrl?.extractHost()
                    val urlHost = failingUrl.extractHost()
                    // For example, with original host shop.example.com, a failing
                    // cdn.shop.example.com ends with ".shop.example.com" and is handled. A failing
                    // cdn.other.com is not, so a failed third-party resource does not replace the
                    // page with an error. A null originalUrl or an unparsable host also leaves the
                    // error unhandled.
                    if (failedHost != null && urlHost != null && (urlHost == failedHost || urlHost.endsWith(".$failedHost"))) {
                        viewModel.state.value = BrowserAction.BrowserError()
                        hasHandledError = true
                    }
                }
            }
            return hasHandledError
        }
    }

    /**
     * The handler is kept in the fragment's authHandler field while a non-cancelable
     * AuthDialogFragment targeted at the fragment is shown. commitAllowingStateLoss does not throw
     * after the fragment's state is saved, but the transaction may then be lost. Exceptions thrown
     * here are caught by BrowserWebViewClient, which then cancels the request.
     */
    override fun handleHttpAuth(handler: HttpAuthHandler) {
        with(fragment) {
            authHandler = handler
            AuthDialogFragment().apply {
                isCancelable = false
                setTargetFragment(this@with, 0)
            }.also {
                parentFragmentManager.beginTransaction()
                    .add(it, AuthDialogFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Checks run in order and the first match wins: the tdacmd prefix, then schemePattern, then
     * the intent prefix. Returning true keeps the WebView from loading the URL; false lets it load
     * normally.
     */
    override fun shouldOverrideUrl(url: String): Boolean {
        return when {
            url.startsWith("tdacmd") -> {
                // App command: dispatched by the URL's host
                with(fragment) {
                    val uri = viewModel.urlHelper.parseUri(url)
                    val host = uri?.host
                    if (uri != null && host != null) {
                        when (host) {
                            "MUS" -> {
                                viewModel.excursionConfirmationHandler.handleUri(uri)
                            }

                            "accommodation_only_purchased" -> {
                                viewModel.accommodationUrlConfirmationHandler.handle(uri)
                            }
                        }
                    }
                    // Reached for every tdacmd URL, even when parsing fails or the host is neither
                    // "MUS" nor "accommodation_only_purchased", so such URLs are always consumed
                    // and never loaded.
                    viewModel.state.value = BrowserAction.Idle
                }
                true
            }

            // URLs matching the view model's schemePattern are handed off as a LaunchIntentUrl
            // action instead of being loaded.
            InAppBrowserViewModel.schemePattern.matches(url) -> {
                fragment.viewModel.state.value = BrowserAction.LaunchIntentUrl(url)
                true
            }

            url.startsWith("intent") -> {
                with(fragment) {
                    val context = viewModel.topContextProvider.getContext()

                    // The intent built from the URL is used only if the system reports something
                    // can handle it; otherwise the fallback below is tried.
                    val intent =
                        viewModel.routeFactoryUtils.createIntent(url, null)?.takeIf {
                            viewModel.systemUtils.canHandleIntent(context, it)
                        } ?: run {
                            val packageName: String? =
                                url.split(";").firstOrNull { it.startsWith("package") }?.split("=")
                                    ?.getOrNull(1)

                            val marketIntent =
                                if (packageName != null) {
                                    viewModel.routeFactoryUtils.createIntent(
                                        "market://details?id=$packageName",
                                        Intent.CATEGORY_BROWSABLE,
                                    )
                                } else {
                                    null
                                }

                            marketIntent?.takeIf {
                                viewModel.systemUtils.canHandleIntent(context, it)
                            }
                        }

                    if (intent != null) {
                        viewModel.state.value = BrowserAction.LaunchIntent(intent)
                        true
                    } else {
                        // No usable intent or store fallback: the WebView is left to try loading
                        // the intent URL itself.
                        false
                    }
                }
            }

            else -> {
                false
            }
        }
    }

    override fun refresh() {
        fragment.webView.reload()
    }
}

/*
 * Sets cookies and credential headers, then publishes the next page load for the in-app browser
 * once a cookie operation reports back. It first marks the target site with a cookie. When
 * authentication is needed, it adds the auth manager's token either as a header or as a cookie
 * with credential and deep-link headers. Finally it stores a PostUrl or LoadUrl action in the view
 * model's state for an observer to carry out.
 */
package com.valraren.tda.components.inappbrowser.viewmodels

import android.util.Base64
import android.webkit.ValueCallback
import com.valraren.authentication.tda.auth.AuthenticationType
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlin.jvm.internal.Ref

class AuthCookieCallback(
    private val viewModel: InAppBrowserViewModel,
    private val urlToLoad: Ref.ObjectRef<String>,
    private val needsAuth: Boolean,
    private val headers: MutableMap<String, String>,
    private val action: String,
    private val url: String,
    private val body: String
) : ValueCallback<Boolean> {
    /**
     * The Boolean result is ignored, so the work runs even if the earlier cookie call failed.
     */
    override fun onReceiveValue(p0: Boolean?) {
        viewModel.urlHelper.parseUri(urlToLoad.element)?.let { uri ->
            "${uri.scheme}://${uri.host}".let { site ->
                viewModel.cookieManager.apply {
                    setAcceptCookie(true)
                    setCookie(site, "tda=true")
                }
            }
        }

        if (needsAuth) {
            viewModel.authManager.getToken()?.let {
                // For token-type auth, the header name comes from the type; any other type sets
                // the token as a cookie on the full URL instead.
                if (it.authenticationType == AuthenticationType.AUTHORIZATION_TOKEN) {
                    headers[it.authenticationType.authHeaderName] = it.token
                } else {
                    try {
                        viewModel.cookieManager.apply {
                            setAcceptCookie(true)
                            setCookie(urlToLoad.element, it.token)
                        }
                        // Only the username is Base64 encoded; the password goes in as returned.
                        val base64User =
                            "username:${Base64.encodeToString(
                                viewModel.authManager.session.getUsername(
                                    viewModel.authManager.centricAuth
                                )?.toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP
                            )}"
                        val base64Pass =
                            "password:${viewModel.authManager.session.getPassword(viewModel.authManager.centricAuth)}"
                        headers["tui-app-usercredentials"] = "$base64User;$base64Pass"

                        // The URL is percent-encoded first, then Base64 encoded without padding or
                        // line breaks.
                        val encodedUrlToLoad = URLEncoder.encode(urlToLoad.element, "UTF-8")
                        val deepLink = Base64.encodeToString(
                            encodedUrlToLoad.toByteArray(
                                Charset.forName("UTF-8")
                            ), Base64.NO_CLOSE + Base64.NO_PADDING + Base64.NO_WRAP
                        )
                        headers["tui-app-deeplink"] = deepLink
                    } catch (e: UnsupportedEncodingException) {
                        // UTF-8 is always supported
                    }
                }
            }
        }

        // PostUrl carries only url and body, so headers built above reach the page only on the
        // LoadUrl path.
        if (action == "POST") {
            viewModel.state.value = BrowserAction.PostUrl(url, body)
        } else {
            viewModel.state.value = BrowserAction.LoadUrl(url, headers)
        }
    }
}

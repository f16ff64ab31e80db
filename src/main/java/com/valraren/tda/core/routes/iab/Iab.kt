/*
 * Turns in-app browser request data into a deep-link Uri for the app's own scheme and host, with
 * the target page address and its options carried as query parameters. buildUri encodes the target
 * address and decorates it in a fixed order: analytics client id, visitor info, campaign term,
 * then advertising id. It then wraps that address together with title, style, action, body, the
 * cookie flag and JSON headers. buildUri writes defaults back into the mutable style and action
 * fields, so a second call or an equality check sees the changed values.
 */
package com.valraren.tda.core.routes.iab

import android.net.Uri
import com.adobe.mobile.VisitorService
import com.fasterxml.jackson.core.JsonProcessingException
import com.valraren.core.market.MarketConfig
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.dataingestion.analytics.AnalyticsTracker
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import routing.IabRoutingModule

data class Iab(
    val type: String?,
    var url: String,
    val title: String,
    val attachAuthCookie: Boolean,
    var action: String?,
    val headers: Map<String, String>?,
    val body: String?,
    var style: String?,
    val scheme: String,
    val host: String,
    val analyticsTracker: AnalyticsTracker?,
    val settingsResponse: Settings?,
    val analyticsClientId: String,
    val googleAdvertisingId: String,
    var addAdobeId: Boolean,
    val utmTerm: String,
    val marketResolver: MarketConfig
) {
    private fun addQueryParams(url: String, queryParams: Map<String, String>): String {
        val originalUri = Uri.parse(url)
        val uriBuilder = Uri.Builder()
            .scheme(originalUri.scheme)
            .encodedAuthority(originalUri.encodedAuthority)
            .encodedPath(originalUri.encodedPath)
            .encodedQuery(originalUri.encodedQuery)
            .encodedFragment(originalUri.encodedFragment)

        queryParams.forEach { (key, value) ->
            uriBuilder.appendQueryParameter(key, value)
        }
        return uriBuilder.toString()
    }

    /**
     * Builds an Uri, encoding the url and adds extra query params.
     *
     * @return the built Uri.
     */
    fun buildUri(): Uri {
        if (url.isEmpty()) {
            LoggerProvider.getLogger().logError(Iab::class.java.simpleName, IllegalArgumentException("Trying to open an empty url"))
            return Uri.EMPTY
        }

        // Falls back to the raw url when encoding yields an empty string.
        val iabUrl =
            DeepLinkHelper.encodeUrl(url).ifEmpty { url }

        if (style.isNullOrEmpty()) style = "navigational"

        val analyticsWhitelist = settingsResponse?.analyticsWhiteList
        var encodedUrl: String = iabUrl
        // The clientId is appended at most once, triggered by the first whitelist entry that is a
        // substring of the host, so entry b.com matches host shop.b.com; a URL with no host never
        // matches.
        if (!analyticsWhitelist.isNullOrEmpty()) {
            val domain = Uri.parse(iabUrl).host
            analyticsWhitelist
                .firstOrNull { domain != null && domain.contains(it) }
                ?.let {
                    encodedUrl = addQueryParams(
                        url = encodedUrl,
                        queryParams = mapOf("clientId" to analyticsClientId),
                    )
                }
        }

        if (addAdobeId) {
            encodedUrl = VisitorService.appendVisitorInfoToUrl(encodedUrl)
        }

        val uriBuilder = DeepLinkHelper.buildUriBuilder(scheme, host)

        // If body param is filled and action is null then we automatically set action as "POST"
        if (action == null && body != null) {
            action = "POST"
        }

        if (utmTerm.isNotEmpty()) {
            // In markets that use an app source, the routing navigator merges the term into an
            // existing appsource parameter, and that navigator must be an IabUrlProcessor or the
            // cast throws; in other markets the term is added as utm_term.
            encodedUrl = if (marketResolver.usesAppSource()) {
                (IabRoutingModule.provideIabNavigator() as IabUrlProcessor)
                    .appendToExistingParam(encodedUrl, "appsource", utmTerm)
            } else {
                addQueryParams(
                    url = encodedUrl,
                    queryParams = mapOf("utm_term" to utmTerm),
                )
            }
        }

        // The advertising id is appended on every call that gets this far, even when its value is
        // empty.
        encodedUrl = addQueryParams(
            url = encodedUrl,
            queryParams = mapOf("ga_id" to googleAdvertisingId),
        )

        uriBuilder.apply {
            DeepLinkHelper.appendQueryParams(
                builder = this,
                kotlin.Pair(
                    "title",
                    title
                ),
                kotlin.Pair(
                    "url",
                    encodedUrl
                ),
                kotlin.Pair(
                    "iab_style",
                    style
                ),
                kotlin.Pair(
                    "action",
                    action
                ),
                kotlin.Pair(
                    "body",
                    body
                ),
                kotlin.Pair(
                    "IAB_ATTACH_AUTH_COOKIE",
                    attachAuthCookie.toString()
                ),
            )

            // If header serialisation fails, the error is logged and only the headers parameter is
            // left out; the Uri is still returned.
            headers?.let {
                try {
                    DeepLinkHelper.appendQueryParams(
                        this,
                        kotlin.Pair(
                            "headers",
                            JsonUtils.toJson(it)
                        )
                    )
                } catch (e: JsonProcessingException) {
                    LoggerProvider.getLogger()
                        .logError(Iab::class.java.simpleName, e)
                }
            }
        }

        return uriBuilder.build()
    }

}

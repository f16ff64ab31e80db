package com.valraren.tda.core.routes.iab

import android.net.Uri
import com.valraren.core.market.MarketConfig
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.RouteFactory

/**
 * Builds and rewrites IAB (In-App Browser) URLs and their query params.
 *
 * Appending tracking values, reading or rewriting the inner `url` query, swapping `ga_id`,
 * joining values, etc. are done here using the standard [Uri] / [Uri.Builder] APIs.
 */
@Suppress("TooManyFunctions")
class IabUrlProcessor(
    private val market: MarketConfig
) : IabUrlFormatter {

    /**
     * Fixed to the DeepLinkHelper object rather than taken from the constructor, so encodeUrl
     * cannot be given a different RouteFactory.
     */
    private val routeFactory: RouteFactory = DeepLinkHelper

    /**
     * Adds a tracking value to the inner `url` query param of a URL.
     * Only when the URL contains "url" and UTMs were provided, the inner url's `key` param gets
     * `utmValue` (added when missing, otherwise appended with `|`). Otherwise the URL is returned unchanged.
     *
     * @param url The input URL to modify.
     * @param tracking Triple containing:
     *        - whether UTMs were provided
     *        - key: parameter name
     *        - utmValue: parameter value
     * @return Formatted URL with tracking info.
     */
    override fun addTrackingParams(url: String, tracking: Triple<Boolean, String, String>): String {
        val (utmsProvided, key, utmValue) = tracking

        // This is a plain substring test, so any URL with the letters "url" anywhere passes, not
        // only one with a `url` query param.
        if (!url.contains("url") || !utmsProvided) {
            return url
        }

        val innerUrl = DeepLinkHelper.encodeUrl(url)
        val uri = Uri.parse(innerUrl)
        val updatedInner = replaceInnerUrlParams(uri, key, utmValue)

        // The updated inner URL goes back in as the outer `url` value, which Uri.Builder
        // percent-encodes there. The other outer params keep their order.
        return replaceQueryParam(url, "url", updatedInner)
    }

    /** Returns [url] with [pairs] appended as query params, in order. */
    override fun appendQueryPairs(url: String, pairs: List<Pair<String, String>>): String {
        // appendQueryParameter encodes each pair and never replaces a param. For example, `a?x=1`
        // plus (x, 2) gives `a?x=1&x=2`.
        val builder = Uri.parse(url).buildUpon()
        pairs.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
        return builder.build().toString()
    }

    /**
     * Wraps [iabUrl] into a `<scheme>://iab?url=` link when it is not empty and
     * [routeFactory] yields an empty result for it; otherwise returns it unchanged.
     *
     * @param iabUrl The original URL to test.
     * @return Formatted URL usable by the WebView.
     */
    override fun encodeUrl(iabUrl: String): String =
        if (iabUrl.isNotEmpty() && routeFactory.encodeUrl(iabUrl).isEmpty()) {
            "${market.schemeName}://iab?$URL=$iabUrl"
        } else {
            iabUrl
        }

    /** Returns [url] with [paramValueToAppend] appended (using `|` separator) to the inner url's `utm_content` query param. */
    override fun joinUrl(url: String, paramValueToAppend: String): String {
        if (!url.contains(URL)) return url
        // getQueryParameter returns the decoded first value, or null when the param is absent.
        val innerUrl = Uri.parse(url).getQueryParameter(URL) ?: return url
        return replaceQueryParam(url, URL, appendToExistingParam(innerUrl, "utm_content", paramValueToAppend))
    }

    /**
     * Returns [originalUrl] with [paramValueToAppend] appended (using `|` separator) to the value of [param],
     * or [originalUrl] unchanged if [param] is missing.
     */
    fun appendToExistingParam(originalUrl: String, param: String, paramValueToAppend: String): String {
        val uri = Uri.parse(originalUrl)
        if (!uri.queryParameterNames.contains(param)) return originalUrl

        val existingValue = uri.getQueryParameter(param) ?: return originalUrl
        // For example, `utm_content=a` with `b` becomes `a|b`, which is sent as `a%7Cb` because
        // Uri.Builder encodes `|`.
        return replaceParamInUrl(originalUrl, param, "$existingValue|$paramValueToAppend")
    }

    /**
     * Returns the first `/`-separated segment of [url] that differs from [url] itself, or null.
     */
    override fun normalizeScheme(url: String?): String? = url?.let { s ->
        s.split("/").firstOrNull { it != s }
    }

    /**
     * Returns [innerUrl] with its `ga_id` query param set to [value];
     * the param is appended when it is missing or empty.
     */
    override fun replaceParam(innerUrl: String, value: String): String {
        val uri = Uri.parse(innerUrl)
        val builder = uri.buildUpon()
        val gaIdValue = uri.getQueryParameter(GA_ID)

        // An empty `ga_id` is left in place, and a second `ga_id` carrying [value] is appended
        // after it.
        return if (gaIdValue.isNullOrEmpty()) {
            builder.appendQueryParameter(GA_ID, value).build().toString()
        } else {
            // queryParameterNames holds each name once, in first-seen order, so a repeated param
            // is rebuilt with only its first value.
            val params = uri.queryParameterNames
            var newBuilder = uri.buildUpon().clearQuery()
            params.forEach { name ->
                newBuilder = newBuilder.appendQueryParameter(name, if (name == GA_ID) value else uri.getQueryParameter(name))
            }
            newBuilder.toString()
        }
    }

    /**
     * Returns [originalUrl] (its inner url when it contains `url`) with the existing param `key`
     * set to `utmValue`, when UTMs were provided; otherwise [originalUrl] unchanged.
     */
    override fun formatAuthCookie(
        paramToAddValue: Triple<Boolean, String?, String?>,
        originalUrl: String
    ): String {
        val (utmsProvided, key, utmValue) = paramToAddValue
        // Without a key or a value there is nothing to set, as when no UTMs were provided.
        if (!utmsProvided || key == null || utmValue == null) return originalUrl
        // replaceQueryParam only rewrites names already present, so a key missing from the URL is
        // not added.
        return replaceParamInUrl(originalUrl, key, utmValue)
    }

    /**
     * Extracts a query parameter [param] from the given [uri].
     * Returns null if the parameter doesn't exist.
     */
    override fun extractParam(uri: String, param: String): String? {
        val parsedUri = Uri.parse(uri)
        return getQueryParam(parsedUri, param)
    }

    /** Returns the value of [paramKey] from [uri]'s query string, or null if not present. */
    override fun getQueryParam(uri: Uri?, paramKey: String): String? = uri?.getQueryParameter(paramKey)

    /** Parses [uri] into a [Uri]. */
    override fun parseUri(uri: String): Uri? = Uri.parse(uri)

    /**
     * Returns [innerUrl] with the value of the existing query param [queryParameter] replaced by [value],
     * keeping every other query param and its order.
     */
    fun replaceQueryParam(innerUrl: String, queryParameter: String, value: String): String {
        val uri = Uri.parse(innerUrl).buildUpon().build()
        // Names are unique and in first-seen order, so a repeated param keeps only its first value
        // and a missing [queryParameter] is never added.
        val params = uri.queryParameterNames
        var builder = uri.buildUpon().clearQuery()
        params.forEach { name ->
            builder = builder.appendQueryParameter(name, if (name == queryParameter) value else uri.getQueryParameter(name))
        }
        return builder.toString()
    }

    private fun replaceParamInUrl(url: String, param: String, newValue: String): String {
        // A URL containing "url" is first passed through DeepLinkHelper.encodeUrl, and the param
        // is then replaced in that result.
        val processedUrl = if (url.contains(URL)) {
            DeepLinkHelper.encodeUrl(url)
        } else {
            url
        }
        return replaceQueryParam(processedUrl, param, newValue)
    }

    /**
     * Replaces values in an inner URL for UTM-related parameters, handling cases
     * where the value already exists for the parameter.
     *
     * @param innerUrl The inner URL as a Uri object.
     * @param key The parameter key to add or update.
     * @param utmValue The UTM value to append.
     * @return A full URL string with updated parameters.
     */
    private fun replaceInnerUrlParams(innerUrl: Uri, key: String, utmValue: String): String {
        val innerUrlParamValue = innerUrl.getQueryParameter(key)

        // Null and empty are treated alike, so an empty [key] stays and a second one carrying
        // [utmValue] is appended.
        return if (innerUrlParamValue.isNullOrEmpty()) {
            //  Param doesn't exist, simply add it
            innerUrl.buildUpon().appendQueryParameter(key, utmValue).build().toString()
        } else {
            // Param exists, modify the existing param values
            val paramNames = innerUrl.queryParameterNames
            var builder = innerUrl.buildUpon().clearQuery()

            paramNames.forEach { name ->
                /**
                 * If the value of the param we are updating doesn't contain the new value yet,
                 * append it, separated by |
                 * Otherwise keep the existing value
                 */
                val value = if (name == key) {
                    val existingValue = innerUrl.getQueryParameter(name)
                    // This is a substring test. `a` plus `b` gives `a|b`, but `a|b` or `ab` plus
                    // `b` stays unchanged.
                    if (existingValue != null && !existingValue.contains(utmValue)) {
                        "${innerUrl.getQueryParameter(name)}|$utmValue"
                    } else {
                        innerUrl.getQueryParameter(name)
                    }
                } else {
                    innerUrl.getQueryParameter(name)
                }
                builder = builder.appendQueryParameter(name, value)
            }

            builder.toString()
        }
    }

    companion object {
        private const val URL = "url"
        private const val GA_ID = "ga_id"
    }
}

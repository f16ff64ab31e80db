/*
 * Builds and reads deep-link URIs and intents from one stateless singleton. The builders strip
 * slashes from their parts, the appenders skip empty keys and null or empty values, and the
 * readers pull values back out of a Uri or an Intent's data. isSupported chains encodeUrl, the
 * isValidUrl extension and the app scheme resource. The join methods URL-encode each element
 * through StringUrlEncoder or IntegerUrlEncoder before comma-joining.
 */
package com.valraren.tda.core.routes.factory

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import com.valraren.tda.R
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.DeviceInfoProvider
import convert.isValidUrl
import java.net.URISyntaxException
import java.net.URLDecoder

object DeepLinkHelper : RouteFactory {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: DeepLinkHelper
        get() = this


    /**
     * Every slash is removed, not just leading or trailing ones, so path "a/b" becomes the single
     * segment "ab", which appendPath then percent-encodes.
     */
    fun buildUriWithPath(scheme: String, authority: String, path: String): Uri.Builder {
        val cleanedScheme = scheme.replace("/", "")
        val cleanedAuthority = authority.replace("/", "")
        val cleanedPath = path.replace("/", "")

        return Uri.Builder()
            .scheme(cleanedScheme)
            .authority(cleanedAuthority)
            .appendPath(cleanedPath)
    }

    override fun buildUriBuilder(scheme: String, authority: String): Uri.Builder {
        val cleanedScheme = scheme.replace("/", "")
        val cleanedAuthority = authority.replace("/", "")

        return Uri.Builder()
            .scheme(cleanedScheme)
            .authority(cleanedAuthority)
    }

    fun appendQueryParams(builder: Uri.Builder, vararg params: Pair<String, String?>): Uri.Builder {
        params.forEach { (key, value) ->
            if (key.isNotEmpty() && !value.isNullOrEmpty()) {
                builder.appendQueryParameter(key, value)
            }
        }
        return builder
    }

    // Returns the "url" query parameter, prefixed with https:// when it has no http(s) scheme
    override fun encodeUrl(url: String): String {
        val encodedParam: String = Uri.parse(url).getQueryParameter("url").orEmpty()

        if (encodedParam.isEmpty()) {
            return ""
        }

        val prefix = when {
            encodedParam.startsWith("https://") ||
                    encodedParam.startsWith("http://") -> ""
            else -> "https://"
        }
        return prefix + encodedParam
    }

    /**
     * Returns null instead of throwing when parseUri rejects the string; a null category adds
     * nothing.
     */
    override fun createIntent(uri: String, category: String?): Intent? {
        return try {
            Intent.parseUri(uri, Intent.URI_INTENT_SCHEME).apply {
                category?.let { addCategory(it) }
            }
        } catch (_: URISyntaxException) {
            null
        }
    }

    override fun buildUriWithParams(baseUrl: String, vararg params: Pair<String, String?>): Uri {
        val parsedUri = Uri.parse(baseUrl)

        // Only scheme, authority, path and the already-encoded query are carried over. New pairs
        // are encoded and appended after the existing query, with the same empty-key and
        // empty-value skip as appendQueryParams.
        val builder = Uri.Builder()
            .scheme(parsedUri.scheme)
            .authority(parsedUri.authority)
            .path(parsedUri.path)
            .encodedQuery(parsedUri.encodedQuery)

        params.forEach { (key, value) ->
            if (key.isNotEmpty() && !value.isNullOrEmpty()) {
                builder.appendQueryParameter(key, value)
            }
        }

        return builder.build()
    }

    /** The URL's scheme in lower case, or "" when it has none. */
    fun normalizeScheme(url: String): String = Uri.parse(url).scheme?.lowercase().orEmpty()

    fun createViewIntent(uri: Uri): Intent {
        return Intent().apply {
            action = Intent.ACTION_VIEW
            data = uri
            putExtra("is_external_deep_link", false)
        }
    }

    override fun getQueryParamValues(uri: Uri?, key: String): List<String> {
        // Example: ?ids=a,b%2Cc is decoded by getQueryParameter to "a,b,c" and split into three
        // items. A null uri or missing key gives an empty list, while "ids=" gives [""].
        val rawValue = uri?.getQueryParameter(key) ?: return emptyList()
        return rawValue.split(",").map {
            URLDecoder.decode(it, Charsets.UTF_8.name())
        }
    }

    override fun isSupported(rawUrl: String?): Boolean {
        if (rawUrl.isNullOrEmpty()) return false
        // Short-circuits left to right: a url query parameter, then isValidUrl, then whether the
        // text contains the app config scheme string, which is read from resources only when both
        // earlier tests fail.
        return encodeUrl(rawUrl).isNotEmpty() ||
                rawUrl.isValidUrl() || (!rawUrl.isValidUrl() &&
                rawUrl.contains(ResourceHolder.getStringProvider().getString(R.string.app_config_scheme)))
    }

    fun startIntentIfResolvable(intent: Intent, context: Context) {
        val deviceInfo = DeviceInfoProvider.getDeviceInfo()
        if (deviceInfo.canHandleIntent(context, intent)) {
            context.startActivity(intent)
        }
    }

    override fun joinStrings(list: List<String>): String {
        // Example: ["a b", "x,y"] gives "a+b,x%2Cy"; encoding each element first keeps commas
        // inside values apart from the separators.
        return list.joinToString(",", transform = StringUrlEncoder)
    }

    override fun joinIntegers(list: List<Int>): String {
        return list.joinToString(",", transform = IntegerUrlEncoder)
    }

    override fun parseList(childrenAges: String): List<Int?> {
        // Keeps only childrenAges[] entries in parse order. toInt throws NumberFormatException on
        // a non-numeric value, so no element is ever null.
        return UrlQuerySanitizer(childrenAges).parameterList
            .filter { it.mParameter == "childrenAges[]" }
            .map { pair -> pair.mValue.toInt() }
    }

    override fun splitParams(value: String, type: String): List<String?> {
        // Allows unregistered names and keeps every character but NUL, then returns the values
        // named type in parse order, duplicates included.
        return UrlQuerySanitizer().apply {
            allowUnregisteredParamaters = true
            unregisteredParameterValueSanitizer = UrlQuerySanitizer.getAllButNulLegal()
        }.apply { parseUrl(value) }.parameterList
            .filter { it.mParameter == type }
            .map { pair -> pair.mValue }
    }

    fun extractQueryBundle(intent: Intent?): Bundle {
        val bundle = Bundle()

        // A null intent or missing data leaves the Bundle empty; a repeated key stores only its
        // first value.
        intent?.data?.let { uri ->
            uri.queryParameterNames.forEach { key->
                bundle.putString(key, uri.getQueryParameter(key))
            }
        }

        return bundle
    }

    fun getQueryParameterFromIntent(intent: Intent?, key: String): String? {
        return intent?.data?.getQueryParameter(key)
    }
}

/*
 * Declares a contract for URL string handling: adding tracking and auth cookie values, encoding,
 * scheme normalisation, reading, replacing and appending query parameters, joining and parsing. It
 * holds no state or default bodies, so an implementation must supply every method.
 */
package com.valraren.tda.core.routes.iab

import android.net.Uri

interface IabUrlFormatter {
    fun addTrackingParams(url: String, tracking: Triple<Boolean, String, String>): String
    fun formatAuthCookie(config: Triple<Boolean, String?, String?>, activeMarket: String): String
    fun encodeUrl(url: String): String
    fun normalizeScheme(scheme: String?): String?
    fun extractParam(url: String, key: String): String?
    fun replaceParam(url: String, key: String): String
    fun appendQueryPairs(url: String, pairs: List<Pair<String, String>>): String
    fun joinUrl(base: String, additional: String): String
    fun getQueryParam(uri: Uri?, key: String): String?
    fun parseUri(url: String): Uri?
}

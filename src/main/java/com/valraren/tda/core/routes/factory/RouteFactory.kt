package com.valraren.tda.core.routes.factory

import android.content.Intent
import android.net.Uri

/**
 * Interface for factory that builds navigation routes and performs URI-related operations.
 *
 * This interface abstracts the creation and parsing of navigation URIs,
 * providing methods for building URI builders, handling URL encoding,
 * and parsing query parameters from deep links.
 */
interface RouteFactory {

    /**
     * Joins a list of strings into a single string.
     *
     * @param list The list of strings to join
     * @return A string containing the list values
     */
    fun joinStrings(list: List<String>): String

    /**
     * Parses a string into a list of strings.
     *
     * @param str The string to parse
     * @return A list of strings parsed from the string
     */
    fun parseList(str: String): List<Int?>

    /**
     * Joins a list of integers into a single string.
     *
     * @param ints The list of integers to join
     * @return A string containing the integer values
     */
    fun joinIntegers(ints: List<Int>): String

    /**
     * Checks whether the provided URL is supported by this factory.
     *
     * @param url The URL to validate
     * @return `true` if the URL is supported, `false` otherwise
     */
    fun isSupported(url: String?): Boolean

    /**
     * Creates an Intent with the given action and subtype.
     *
     * @param action The Intent action
     * @param subtype The Intent subtype
     * @return The created Intent
     */
    fun createIntent(action: String, subtype: String?): Intent?

    /**
     * Encodes a URL string for use in navigation.
     *
     * @param url The URL to encode
     * @return The encoded URL string
     */
    fun encodeUrl(url: String): String

    /**
     * Splits a string by the specified delimiter.
     *
     * @param str The string to split
     * @param delimiter The delimiter to split by
     * @return A list of split strings
     */
    fun splitParams(str: String, delimiter: String): List<String?>

    /**
     * Gets the query parameter values for a specific parameter name from a URI.
     *
     * @param uri The URI to extract parameters from
     * @param key The parameter name to look for
     * @return A list of values for the parameter
     */
    fun getQueryParamValues(uri: Uri?, key: String): List<String>

    /**
     * Builds a URI with the given base URL and query parameters.
     *
     * @param baseUrl The base URL for the URI
     * @param params Vararg pairs of parameter name to value
     * @return The built URI
     */
    fun buildUriWithParams(baseUrl: String, vararg params: Pair<String, String?>): Uri

    /**
     * Builds a URI builder with the given scheme and path.
     *
     * @param scheme The URI scheme
     * @param path The URI path
     * @return A configured URI builder
     */
    fun buildUriBuilder(scheme: String, path: String): Uri.Builder

    /**
     * Gets the value of a query parameter from a URI.
     *
     * @param uri The URI to read the parameter from
     * @param key The parameter name to look for
     * @param defaultValue The value returned when the parameter is missing
     * @return The parameter value, or [defaultValue] if not found
     */
    fun getQueryParam(uri: Uri, key: String, defaultValue: String = ""): String =
        uri.getQueryParameter(key) ?: defaultValue
}

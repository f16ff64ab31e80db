/*
 * Returns the host of a URL string. It returns null for null or empty input, for a parse failure,
 * or for a URI with no host. Parse failures are logged through InvalidHostLogger.
 */
package com.valraren.tda.components.inappbrowser.viewmodels

import java.net.URI
import java.net.URISyntaxException

fun String?.extractHost(): String? {
    val stringHost = this
    var uriHost: String? = null
    if (!stringHost.isNullOrEmpty()) {
        val logger = InvalidHostLogger(stringHost)
        try {
            // URI.create wraps syntax errors in IllegalArgumentException, which the second catch
            // handles.
            uriHost = URI.create(stringHost).host
        } catch (exception: URISyntaxException) {
            logger.invoke(exception)
        } catch (exception: IllegalArgumentException) {
            logger.invoke(exception)
        }
    }

    return uriHost
}

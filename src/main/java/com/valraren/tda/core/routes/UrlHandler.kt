package com.valraren.tda.core.routes

/**
 * Interface for handling URL-related operations within the application.
 */
interface UrlHandler {
    /**
     * Determines if the device can handle a specific URL.
     *
     * @param url The URL to check for handling capabilities
     * @return `true` if the URL can be handled, `false` otherwise
     */
    fun canHandleUrl(url: String): Boolean
}

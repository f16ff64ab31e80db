package com.valraren.tda.core.routes

/**
 * Interface for navigating to URLs within the app using an in-app browser.
 */
interface InAppBrowserNavigator {
    /**
     * Navigates to the specified URL in an in-app browser.
     *
     * @param url The URL to navigate to and display
     */
    suspend fun navigateToUrl(url: String)
}

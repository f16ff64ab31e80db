package com.valraren.tda.core.routes

import com.valraren.core.market.AppSchemeConfig
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder

/**
 * Default implementation of the [InAppBrowserNavigator] interface.
 *
 * This implementation builds an in-app browser route for the URL
 * and opens it using the route factory.
 *
 * @property market The application scheme configuration. This is used to determine
 *                  the scheme to be used.
 * @property iabLauncher The builder for creating in-app browser instances
 * @property routeFactory The route factory for navigating to the browser
 */
class InAppBrowserNavigatorImp(
    private val market: AppSchemeConfig,
    private val iabLauncher: IabBuilder,
    private val routeFactory: RouteNavigator,
) : InAppBrowserNavigator {

    /**
     * Navigates to the specified URL using an in-app browser.
     *
     * This implementation builds a URI for the in-app browser,
     * creates the browser instance, and navigates to it.
     *
     * @param url The URL to open in the in-app browser
     */
    override suspend fun navigateToUrl(url: String) {
        val path = "${market.scheme.name}://iab?url="
        // The target is appended after url= exactly as passed in, with no encoding.
        val buildUri = "$path$url"
        val iab = iabLauncher.buildIab(url = buildUri)
        // The built iab, not the raw url, is what gets opened.
        routeFactory.openInAppBrowser(iab, null)
    }
}

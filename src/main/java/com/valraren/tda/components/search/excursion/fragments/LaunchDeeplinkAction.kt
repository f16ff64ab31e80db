/*
 * Adapts the route factory's openWebPage to a one-argument function, forwarding the deeplink
 * string as given, without checking it.
 */
package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsViewModel2

internal class LaunchDeeplinkAction(
    private val receiver: ExcursionResultsViewModel2
) : (String) -> Unit {
    override fun invoke(deeplink: String) {
        receiver.routeFactory.openWebPage(deeplink)
    }
}

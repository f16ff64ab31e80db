/*
 * Opens a tapped link from the more-info text in the in-app browser through the fragment's view
 * model; null links are ignored.
 */
package com.valraren.tda.components.jalbelia.luggage.fragments

internal class OpenUrlAction(private val fragment: LuggageMoreInfoFragment) : (String?) -> Unit {
    override fun invoke(link: String?) {
        with(fragment.viewModel) {
            if (link != null) {
                routeFactory.openInAppBrowser(
                    iabRoutes.buildIab(url = link),
                    null
                )
            }
        }
    }
}

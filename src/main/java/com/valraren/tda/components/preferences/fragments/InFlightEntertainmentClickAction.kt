/*
 * Handles a tap on the view-content button. If the view model's in-flight entertainment URL is
 * null it does nothing; otherwise it logs the in_flight_cta event and opens that URL in the in-app
 * browser.
 */
package com.valraren.tda.components.preferences.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

class InFlightEntertainmentClickAction(
    private val fragment: IfeLandingPageFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            val ifeUrl = inFlightEntertainment.url ?: return
            ifeLandingPageAnalytics.track(
                eventName = AnalyticsEvents.MoreAnalyticsEvents.inFlightCta,
                key = "in_flight_cta",
                value = "in_flight_cta"
            )
            routeFactory.openInAppBrowser(
                iabBuilder.buildIab(
                    url = ifeUrl
                ),
                null
            )
        }
    }
}

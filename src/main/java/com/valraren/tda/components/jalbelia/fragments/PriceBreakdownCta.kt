package com.valraren.tda.components.jalbelia.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

/**
 * Sends the "price_breakdown" analytics event, then hands the click to the view model's actions.
 */
internal class PriceBreakdownCta(
    private val fragment: JalbeLiaFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        with(viewModel) {
            // This replaces the whole context map, so no value from an earlier CTA goes out with
            // this event.
            analytics.contextData = mapOf(
                "personaliseSummaryCta" to "price_breakdown"
            )
            analytics.trackEvent(AnalyticsEvents.personaliseSummary)
            actions.onPriceBreakdownClick()
        }
    }
}

/*
 * Used as a no-argument callback that works only through the fragment's view model, using its
 * analytics and routeFactory.
 */
package com.valraren.tda.components.jalbelia.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

/**
 * Sends the "price_breakdown" analytics event, then opens the price breakdown.
 */
internal class PriceBreakdownCta(
    private val fragment: JalbeLiaFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        with(viewModel) {
            // This is assigned before trackEvent, so the context is in place when the event is
            // tracked.
            analytics.contextData = mapOf(
                "personaliseSummaryCta" to "price_breakdown"
            )
            // SummaryAndBookCta tracks the same event, so only the context value above tells the
            // two actions apart.
            analytics.trackEvent(AnalyticsEvents.personaliseSummary)
            routeFactory.openPriceBreakdown()
        }
    }
}

/*
 * Works like PriceBreakdownCta but sends the value "summary_and_book" and opens the summary
 * screen.
 */
package com.valraren.tda.components.jalbelia.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

/**
 * Sends the "summary_and_book" analytics event, then opens the holiday summary.
 */
internal class SummaryAndBookCta(
    private val fragment: JalbeLiaFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        with(viewModel) {
            // The key must match the one PriceBreakdownCta sets, because both track the same
            // personaliseSummary event.
            analytics.contextData = mapOf(
                "personaliseSummaryCta" to "summary_and_book"
            )
            analytics.trackEvent(AnalyticsEvents.personaliseSummary)
            routeFactory.openJalbeLiaSummary()
        }
    }
}

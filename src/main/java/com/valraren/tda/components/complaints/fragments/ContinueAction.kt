package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

class ContinueAction(private val complaintfragment: ComplaintsSummaryFragment) : () -> Unit {
    override fun invoke() {
        complaintfragment.viewModel.run {
            // contextData is set before trackScreenView so the completion event carries the count.
            // For example, three issues give numberOfIssues = 3.
            analytics.contextData = mapOf(
                "continue" to "continue",
                "numberOfIssues" to extras.issues.size
            )
            analytics.trackScreenView(
                AnalyticsEvents.MoreAnalyticsEvents.complaintCompletion
            )
            navigator.navigateToNextStep(bookingId, extras)
        }
    }
}

package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

class ContinueAction(private val complaintfragment: ComplaintsSummaryFragment) : () -> Unit {
    override fun invoke() {
        complaintfragment.viewModel.run {
            // contextData is set before trackEvent so the completion event carries the count.
            // For example, three issues give numberOfIssues = 3.
            analytics.contextData = mapOf(
                "continue" to "continue",
                "numberOfIssues" to extras.issues.size
            )
            analytics.trackEvent(
                AnalyticsEvents.MoreAnalyticsEvents.complaintCompletion
            )
            navigator.openComplaint(bookingId, extras)
        }
    }
}

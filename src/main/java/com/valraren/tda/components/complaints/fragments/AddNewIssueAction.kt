/*
 * Logs an add-issue analytics action, then opens complaint detail for the booking with extras
 * marked as launched from the summary.
 */
package com.valraren.tda.components.complaints.fragments

class AddNewIssueAction(private val complaintfragment: ComplaintsSummaryFragment) : () -> Unit {
    override fun invoke() {
        complaintfragment.viewModel.run {
            analytics.trackAction("add_new_issue")
            navigator.openComplaintDetail(bookingId, extras.copy(isFromSummary = true))
        }
    }
}

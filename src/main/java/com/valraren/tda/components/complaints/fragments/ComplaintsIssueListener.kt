/*
 * Handles edit and delete taps on summary issue rows. Edit opens complaint detail at the tapped
 * position. Delete removes that issue from the view model's extras and then calls updateState.
 */
package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.components.complaints.views.ComplaintsSummaryIssuesContainerView

class ComplaintsIssueListener(private val complaintfragment: ComplaintsSummaryFragment) : ComplaintsSummaryIssuesContainerView.OptionsListener {
    override fun onIssueEdit(position: Int) {
        complaintfragment.viewModel.run {
            analytics.trackAction("edit_issue")
            navigator.openComplaintDetail(bookingId, extras.copy(isFromSummary = true, editPosition = position))
        }
    }

    override fun onIssueDelete(position: Int) {
        complaintfragment.viewModel.run {
            val currentExtras = extras
            // The list is copied before the removal and the extras are reassigned, so the old list
            // is left untouched; a position outside the list throws.
            val issues = currentExtras.issues.toMutableList().apply { removeAt(position) }
            extras = currentExtras.copy(issues = issues)
            analytics.trackAction("complaint_delete_intent")
            updateState()
        }
    }
}

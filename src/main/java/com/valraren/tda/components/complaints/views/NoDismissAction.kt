/*
 * Dialog callback for the no answer: it records "no" with the container's analytics, then
 * dismisses the dialog it was built with, ignoring both call arguments.
 */
package com.valraren.tda.components.complaints.views

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class NoDismissAction(
    private val container: ComplaintsSummaryIssuesContainerView,
    private val dialog: AlertDialogPresenter,
) : (Any, Int) -> Unit {

    override fun invoke(presenter: Any, buttonIndex: Int) {
        container.analytics.trackComplaintDelete("no")
        dialog.dismiss()
    }
}

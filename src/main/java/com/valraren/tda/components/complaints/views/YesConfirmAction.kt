/*
 * Dialog callback for the yes answer: it records "yes" with the container's analytics and runs the
 * given action, but unlike the no answer it does not dismiss the dialog itself.
 */
package com.valraren.tda.components.complaints.views

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class YesConfirmAction(
    private val container: ComplaintsSummaryIssuesContainerView,
    private val onConfirm: () -> Unit,
) : (Any, Int) -> Unit {

    override fun invoke(presenter: Any, buttonIndex: Int) {
        container.analytics.trackComplaintDelete("yes")
        onConfirm()
    }
}

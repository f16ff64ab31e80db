package com.valraren.tda.components.complaints.views

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class NoDismissAction(
    private val container: ComplaintsSummaryIssuesContainerView,
    private val dialog: AlertDialogPresenter,
) : (AlertDialogPresenter, Int) -> Unit {

    /**
     * Records "no" and then dismisses the dialog given at construction, not the presenter passed
     * in.
     */
    override fun invoke(presenter: AlertDialogPresenter, buttonIndex: Int) {
        container.analytics.trackDeleteDialogAnswer("no")
        dialog.dismiss()
    }
}

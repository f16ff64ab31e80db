package com.valraren.tda.components.complaints.views

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class YesConfirmAction(
    private val container: ComplaintsSummaryIssuesContainerView,
    private val onConfirm: () -> Unit,
) : (AlertDialogPresenter, Int) -> Unit {

    /**
     * The "yes" answer is recorded before the confirm action runs. Neither argument is used.
     */
    override fun invoke(presenter: AlertDialogPresenter, buttonIndex: Int) {
        container.analytics.trackDeleteDialogAnswer("yes")
        onConfirm()
    }
}

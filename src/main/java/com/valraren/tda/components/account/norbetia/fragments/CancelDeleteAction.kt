/*
 * Handles the delete dialog's negative button: records a "no" dialog response in analytics, then
 * dismisses the presenter that showed the dialog.
 */
package com.valraren.tda.components.account.norbetia.fragments

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class CancelDeleteAction(
    private val fragment: ManageNorbeTiaFragment,
    private val dialogBuilder: AlertDialogPresenter
) : (Any, Int) -> Unit {
    override fun invoke(dialog: Any, which: Int) {
        fragment.viewModel.analytics.trackDialogResponse("no")
        dialogBuilder.dismiss()
    }
}

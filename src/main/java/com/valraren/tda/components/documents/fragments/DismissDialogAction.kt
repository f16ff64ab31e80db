/*
 * Closes the alert dialog through its presenter when invoked as a (view, id) click handler.
 */
package com.valraren.tda.components.documents.fragments

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

/**
 * Dismisses the dialog.
 */
internal class DismissDialogAction(private val presenter: AlertDialogPresenter) :
    (Any?, Int) -> Unit {

    /**
     * Both arguments are ignored.
     */
    override fun invoke(view: Any?, id: Int) {
        presenter.dismiss()
    }

}

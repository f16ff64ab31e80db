/*
 * A two-argument callback that dismisses the wrapped AlertDialogPresenter and ignores both the
 * dialog object and the which value passed to it.
 */
package com.valraren.tda.components.flight.menu.fragments

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

class DialogDismissAction(
    private val dialog: AlertDialogPresenter,
) : (Any, Int) -> Unit {

    override fun invoke(dialog: Any, which: Int) {
        this.dialog.dismiss()
    }
}

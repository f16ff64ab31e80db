/*
 * Dialog button callback that ignores the interface and button index and dismisses the wrapped
 * AlertDialogPresenter.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

private class DismissDialogAction(
private val dialog: AlertDialogPresenter
): (Any, Int) -> Unit {

        override fun invoke(dialogInterface: Any, which: Int) {
        dialog.dismiss()
            }
}

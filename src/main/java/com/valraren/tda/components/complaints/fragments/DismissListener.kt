/*
 * A dialog button callback that ignores both of its arguments and just dismisses the given dialog
 * presenter.
 */
package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class DismissListener(private val dialog:AlertDialogPresenter):(Any,Int)->Unit {
    override fun invoke(dialogInterface: Any,button: Int) {
        dialog.dismiss()
    }
}

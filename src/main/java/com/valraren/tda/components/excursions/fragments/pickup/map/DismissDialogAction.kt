/*
 * Dialog button callback that ignores both arguments and only dismisses the dialog it was built
 * with.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class DismissDialogAction(private val dialog: AlertDialogPresenter) :
    (Any, Int) -> Unit {
    override fun invoke(p1: Any, p2: Int) {
        dialog.dismiss()
    }
}

/*
 * Dismisses the wrapped dialog when invoked, ignoring both callback arguments.
 */
package com.valraren.tda.components.obdetra.fragments

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class DismissDialogAction(private val dialog: AlertDialogPresenter) : (Any, Int) -> Unit {
    override fun invoke(p1: Any, p2: Int) {
        dialog.dismiss()
    }
}

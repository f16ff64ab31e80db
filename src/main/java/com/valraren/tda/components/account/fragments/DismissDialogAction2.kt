/*
 * Two-argument dialog callback that ignores both of its arguments and only dismisses the given
 * dialog presenter.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class DismissDialogAction2(private val dialogBuilder: AlertDialogPresenter) : (Any, Int) -> Unit {
    override fun invoke(p1: Any, p2: Int) {
        dialogBuilder.dismiss()
    }
}

/*
 * Click callback that ignores both arguments and dismisses the presenter's dialog.
 */
package com.valraren.tda.components.documents.fragments

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class DialogDismisser(private val dialogBuilder: AlertDialogPresenter) : (Any, Int) -> Unit {
    override fun invoke(p1: Any, p2: Int) = dialogBuilder.dismiss()
}

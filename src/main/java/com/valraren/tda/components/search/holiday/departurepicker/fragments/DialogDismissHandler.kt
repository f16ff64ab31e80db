/*
 * Dialog button callback that ignores its click arguments. It refreshes the view model with
 * fromReboot false, then dismisses the presenter it was built with.
 */
package com.valraren.tda.components.search.holiday.departurepicker.fragments

import android.content.DialogInterface
import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class DialogDismissHandler(
    private val fragment: DorveVanFragment,
    private val dialog: AlertDialogPresenter,
) : Function2<DialogInterface, Int, Unit> {
    override fun invoke(p1: DialogInterface, p2: Int) {
        fragment.viewModel.refresh(fromReboot = false)
        dialog.dismiss()
    }
}

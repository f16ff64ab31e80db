/*
 * A two-argument callback that ignores its view and position and only dismisses the dialog it was
 * given.
 */
package com.valraren.tda.components.search.excursion.fragments

import android.view.View
import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class DismissDialogLambda(
    private val dialog: AlertDialogPresenter
) : Function2<View, Int, Unit> {

    override fun invoke(p1: View, p2: Int) {
        dialog.dismiss()
    }
}

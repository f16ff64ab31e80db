/*
 * Wraps an AlertDialogPresenter as a two-argument click callback that ignores both arguments and
 * dismisses that dialog.
 */
package com.valraren.tda.components.auth.fragments

import android.content.DialogInterface
import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

class DismissDialogAction2(val dialog: AlertDialogPresenter) : (Any, Int) -> Unit {

    override fun invoke(dialogInterface: Any, which: Int) {
        dialog.dismiss()
    }
}

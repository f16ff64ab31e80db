/*
 * A two-argument callback that ignores both arguments and dismisses the dialog it was built with.
 */
package com.valraren.tda.components.preferences.fragments

import android.view.View
import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class DialogDismissAction(private val dialog: AlertDialogPresenter) : Function2<Any, Int, Unit> {
	override fun invoke(clickedView: Any, index: Int) {
		dialog.dismiss()
	}
}

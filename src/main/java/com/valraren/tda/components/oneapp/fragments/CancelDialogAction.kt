package com.valraren.tda.components.oneapp.fragments

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter
import com.valraren.tda.landetec.ui.dialogs.builder.Dismissable

internal class CancelDialogAction(
    val fragment: OneAppOnboardingFragment,
    val dialogBuilder: AlertDialogPresenter
) : (Dismissable, Int) -> Unit {
    /**
     * Only records the cancel and closes the dialog; no deep link is handled.
     */
    override fun invoke(dialog: Dismissable, id: Int) {
        fragment.viewModel.trackCountrySelection("cancel")
        dialogBuilder.dismiss()
    }
}

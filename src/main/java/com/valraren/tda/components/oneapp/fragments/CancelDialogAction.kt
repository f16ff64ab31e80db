/*
 * Cancel-button handler: records a "cancel" country-selection event, then dismisses the dialog,
 * ignoring both listener arguments.
 */
package com.valraren.tda.components.oneapp.fragments

import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class CancelDialogAction(
    val fragment: OneAppOnboardingFragment,
    val dialogBuilder: AlertDialogPresenter
) : (Any, Int) -> Unit {
    override fun invoke(dialog: Any, id: Int) {
        fragment.viewModel.trackCountrySelection("cancel")
        dialogBuilder.dismiss()
    }
}

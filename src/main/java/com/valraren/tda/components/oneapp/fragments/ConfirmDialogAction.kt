/*
 * Confirm-button handler: passes the fragment's "destination_uri" argument to the deep-link
 * handler, tracks "confirm", then dismisses the dialog.
 */
package com.valraren.tda.components.oneapp.fragments

import android.net.Uri
import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter

internal class ConfirmDialogAction(
    val fragment: OneAppOnboardingFragment,
    val dialogBuilder: AlertDialogPresenter
) : (Any, Int) -> Unit {
    override fun invoke(dialog: Any, id: Int) {
        // Null if the fragment has no arguments or no such entry.
        fragment.viewModel.handleDeepLink(
            fragment.arguments?.getParcelable<Uri>("destination_uri")
        )
        fragment.viewModel.trackCountrySelection("confirm")
        dialogBuilder.dismiss()
    }
}

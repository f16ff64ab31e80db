/*
 * Builds and shows a two-button dialog on the fragment's dialogBuilder using the excursions
 * opted-out strings. The positive button runs AppStoreOpener for the fragment, and the negative
 * button runs DialogDismissAction.
 */
package com.valraren.tda.components.preferences.fragments

import com.valraren.tda.R
import dialog.DialogModel2

class PermissionsDeniedDialogAction(private val fragment: IfeLandingPageFragment) : () -> Unit {
    override fun invoke() {
        // One presenter is built, handed to the dismiss action and shown, so all three refer to
        // the same dialog.
        val alertDialogPresenter = fragment.dialogBuilder

        alertDialogPresenter.buildDialog(
            DialogModel2.fromStrings(
                title = fragment.stringProvider.getString(R.string.excursions_opted_out_title),
                message = fragment.stringProvider.getString(R.string.excursions_opted_out_subtitle),
                positiveButton = fragment.stringProvider.getString(R.string.excursions_opted_out_yes),
                negativeButton = fragment.stringProvider.getString(R.string.excursions_opted_out_no),
                onPositiveClick = AppStoreOpener(fragment),
                onNegativeClick = DialogDismissAction(dialog = alertDialogPresenter)
            )
        )
        alertDialogPresenter.show()
    }
}

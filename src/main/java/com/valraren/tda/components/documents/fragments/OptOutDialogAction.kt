/*
 * Builds and shows a two-button dialog through the fragment's shared dialog presenter. The
 * positive button runs OpenStoreAction and the negative one dismisses. The presenter is the one
 * DocumentsObserver also uses, so the dialog content must be built immediately before show.
 */
package com.valraren.tda.components.documents.fragments

import com.valraren.tda.R
import dialog.DialogModel2

internal class OptOutDialogAction(
    private val fragment: DocumentsFragment,
) : Function0<Unit> {
    override fun invoke() {
        val dialogBuilder = fragment.dialogBuilder
        dialogBuilder.buildDialog(
            DialogModel2.fromStrings(
                title = fragment.stringProvider.getString(R.string.excursions_download_opted_out_title),
                message = fragment.stringProvider.getString(R.string.excursions_download_opted_out_subtitle),
                positiveButton = fragment.stringProvider.getString(R.string.excursions_opted_out_yes),
                negativeButton = fragment.stringProvider.getString(R.string.excursions_opted_out_no),
                onPositiveClick = OpenStoreAction(fragment),
                onNegativeClick = DismissDialogAction(dialogBuilder),
            ),
        )
        // Only show displays the dialog; building alone leaves it hidden.
        dialogBuilder.show()
    }
}

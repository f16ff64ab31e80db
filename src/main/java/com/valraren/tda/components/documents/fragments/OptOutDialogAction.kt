package com.valraren.tda.components.documents.fragments

import com.valraren.tda.R
import dialog.DialogModel

/**
 * Offers OpenStoreAction. The same dialogBuilder goes to DismissDialogAction, so the negative
 * button closes this dialog.
 */
internal class OptOutDialogAction(
    private val fragment: DocumentsFragment,
) : Function0<Unit> {
    override fun invoke() {
        val dialogBuilder = fragment.dialogBuilder
        dialogBuilder.buildDialog(
            DialogModel.dialogFactory.create(
                titleRes = R.string.excursions_download_opted_out_title,
                descriptionRes = R.string.excursions_download_opted_out_subtitle,
                positiveRes = R.string.excursions_opted_out_yes,
                negativeRes = R.string.excursions_opted_out_no,
                positiveAction = OpenStoreAction(fragment),
                negativeAction = DismissDialogAction(dialogBuilder),
            ),
        )
        // Shows whatever buildDialog last put into this builder.
        dialogBuilder.show()
    }
}

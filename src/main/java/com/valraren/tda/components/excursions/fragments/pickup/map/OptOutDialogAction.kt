/*
 * Shows the excursions opt-out dialog. It builds a dialog model with two buttons from string
 * resources and hands it to the fragment's dialog builder, which then shows it. The positive
 * button runs the rate-app action for the same fragment, and the negative button runs a dismiss
 * action tied to the builder.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import com.valraren.tda.R
import dialog.DialogModel2

/**
 * An action to display the excursions opt out dialog.
 */
class OptOutDialogAction(private val fragment: PickupMapFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.dialogBuilder) {
            // Inside this with block, this is the dialog builder, not the fragment.
            // DismissDialogAction therefore gets the builder, while RateAppAction gets the
            // fragment.
            buildDialog(
                    DialogModel2.create(
                            titleRes = R.string.excursions_opted_out_title,
                            descriptionRes = R.string.excursions_opted_out_subtitle,
                            positiveButtonTextRes = R.string.excursions_opted_out_yes,
                            negativeButtonTextRes = R.string.excursions_opted_out_no,
                            onPositiveAction = RateAppAction(fragment),
                            onNegativeAction = DismissDialogAction(this)
                    )
            )
            // Called on the same builder that has just been given the model.
            show()
        }
    }
}

package com.valraren.tda.components.preferences.fragments

import com.valraren.tda.R
import com.valraren.tda.components.account.viewmodels.DialogModel

/**
 * Dialog shown after permissions are denied. The positive button goes to AppStoreOpener, and the
 * negative one dismisses through the same presenter.
 */
class PermissionsDeniedDialogAction(private val fragment: IfeLandingPageFragment) : () -> Unit {
    override fun invoke() {
        val alertDialogPresenter = fragment.dialogBuilder

        alertDialogPresenter.buildDialog(
            DialogModel.factory.create(
                titleId = R.string.excursions_opted_out_title,
                content = R.string.excursions_opted_out_subtitle,
                positiveButton = R.string.excursions_opted_out_yes,
                negativeButton = R.string.excursions_opted_out_no,
                positiveAction = AppStoreOpener(fragment),
                negativeAction = DialogDismissAction(dialogPresenter = alertDialogPresenter)
            )
        )
        // The dialog is built before show, so show uses this model.
        alertDialogPresenter.show()
    }
}

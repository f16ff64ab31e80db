/*
 * Handles a tap on the delete button: logs the choice to analytics, then opens a confirmation
 * dialog whose buttons run ConfirmDeleteAction or CancelDeleteAction.
 */
package com.valraren.tda.components.account.norbetia.fragments

import app.analytics2.NorbeTiaAnalytics
import com.valraren.tda.R
import dialog.DialogModel2

internal class DeleteCompanionAction(private val fragment: ManageNorbeTiaFragment) :
    () -> Unit {
        override fun invoke() {
            with(fragment.viewModel.analytics) {
                // contextData is assigned before trackEvent, so it is already in place when that
                // call is made.
                contextData = mapOf("norbeTiaOption" to "delete_travel_companion")
                trackEvent(NorbeTiaAnalytics.Events.manageEvent)
            }
            // The same presenter instance goes to CancelDeleteAction, so its dismiss call acts on
            // the dialog shown here.
            val dialogBuilder = fragment.dialogBuilder
            dialogBuilder
                .buildDialog(
                    DialogModel2.DialogModelFactory.create(
                        titleRes = R.string.customer_account_travel_companion_delete_title,
                        descriptionRes = R.string.customer_account_travel_companion_delete_subtitle,
                        positiveButtonTextRes = R.string.customer_account_travel_companion_cta_delete,
                        negativeButtonTextRes = android.R.string.cancel,
                        onPositiveAction = ConfirmDeleteAction(fragment),
                        onNegativeAction = CancelDeleteAction(fragment, dialogBuilder)
                    )
                )
            dialogBuilder.show()
        }
    }

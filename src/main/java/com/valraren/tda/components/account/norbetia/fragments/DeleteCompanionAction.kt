package com.valraren.tda.components.account.norbetia.fragments

import app.analytics2.NorbeTiaAnalytics
import com.valraren.tda.R
import dialog.DialogModel2

internal class DeleteCompanionAction(private val fragment: ManageNorbeTiaFragment) :
    () -> Unit {
        override fun invoke() {
            // Context data is set before the event, so the event is sent with the delete option
            // attached.
            with(fragment.viewModel.analytics) {
                contextData = mapOf("norbeTiaOption" to "delete_travel_companion")
                trackEvent(NorbeTiaAnalytics.Events.manageEvent)
            }
            val dialogBuilder = fragment.dialogBuilder
            // The same presenter goes to the cancel action, so cancelling dismisses this dialog
            // and not another.
            dialogBuilder
                .buildDialog(
                    DialogModel2.DialogModelFactory.fromResources(
                        titleRes = R.string.customer_account_travel_companion_delete_title,
                        messageRes = R.string.customer_account_travel_companion_delete_subtitle,
                        onPositiveClick = ConfirmDeleteAction(fragment),
                        onNegativeClick = CancelDeleteAction(fragment, dialogBuilder)
                    )
                )
            dialogBuilder.show()
        }
    }

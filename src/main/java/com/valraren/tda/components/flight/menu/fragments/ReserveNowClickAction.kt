/*
 * Handles the reserve-now tap on the product details screen. It first records an analytics action
 * whose context data names the tap. It then builds and shows a dialog with a title, a message and
 * a single OK button.
 */
package com.valraren.tda.components.flight.menu.fragments

import com.valraren.tda.R
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import dialog.DialogModel2

/**
 * Invoked from [ProductDetailsFragment]
 */
internal class ReserveNowClickAction(
    private val fragment: ProductDetailsFragment
) : (() -> Unit) {
    override fun invoke() {
        with(fragment) {
            viewModel.valmeLioAnalytics.run {
                // Context data is assigned before trackAction so that the action is sent with it.
                // The assignment replaces any map set earlier on the analytics object.
                contextData = mapOf("inFlightBook" to "reserve_now")
                trackAction(AnalyticsEvents.Actions.IN_FLIGHT_RESERVE_NOW)
            }
            dialogBuilder.run {
                // Here `this` is dialogBuilder, not the fragment, so DialogDismissAction receives
                // the builder; only a positive button is given.
                buildDialog(
                    DialogModel2.fromResources(
                        titleRes = R.string.flights_page_inflight_reserve_title,
                        messageRes = R.string.flights_page_inflight_reserve_text,
                        positiveButtonRes = android.R.string.ok,
                        onPositiveClick = DialogDismissAction(this),
                        onNegativeClick = null
                    )
                )
                // show() is called on the same builder after buildDialog, so the dialog has
                // already been built when it is shown.
                show()
            }
        }
    }
}

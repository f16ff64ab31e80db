/*
 * Invoking this callback records the holidayTo analytics event, then calls onClose on the view
 * model's navigation handler.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class ClearFormCallback(
    val parent: ZendeRaFormViews
) : () -> Unit {

    override fun invoke() {
        parent.viewModel.run {
            // Tracking comes before onClose, so the event is sent before any navigation happens.
            analytics.trackFlyingFrom(AnalyticsEvents.holidayTo)
            zendeRaNavigationHandler.onClose()
        }
    }
}

package com.valraren.tda.components.search.holiday.form.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class BackFormCallback(
    val parent: ZendeRaFormViews
) : () -> Unit {

    override fun invoke() {
        parent.viewModel.run {
            // The analytics event is recorded before the date picker opens, so it is sent first.
            analytics.trackFlyingFrom(AnalyticsEvents.holidayDatePicker)
            zendeRaNavigationHandler.onConfirm()
        }
    }
}

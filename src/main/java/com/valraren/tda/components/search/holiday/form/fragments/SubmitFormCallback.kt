package com.valraren.tda.components.search.holiday.form.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class SubmitFormCallback(
    val parent: ZendeRaFormViews
) : () -> Unit {

    override fun invoke() {
        parent.viewModel.run {
            // Tracking precedes opening the passenger picker, so the event is sent first.
            analytics.trackFlyingFrom(AnalyticsEvents.holidayPaxPicker)
            zendeRaNavigationHandler.onDismiss()
        }
    }
}

package com.valraren.tda.components.search.holiday.form.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class SubmitFormCallback(
    val parent: ZendeRaFormViews
) : () -> Unit {

    override fun invoke() {
        parent.viewModel.run {
            // Tracking precedes navigateToResults, so the event is sent before navigation starts.
            analytics.trackFlyingFrom(AnalyticsEvents.holidayPaxPicker)
            navigationHandler.navigateToResults()
        }
    }
}

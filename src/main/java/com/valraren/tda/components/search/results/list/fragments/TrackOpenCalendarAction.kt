package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

/**
 * Tracks the holiday date picker event and notifies the form's navigation handler.
 *
 * @param owner is a [ZendeRaFormBinder] instance used to obtain the view model.
 */
internal class TrackOpenCalendarAction(private val owner: ZendeRaFormBinder) : () -> Unit {
    override fun invoke() {
        val viewModel = owner.viewModel
        // Records the date picker event first, then opens the date picker.
        viewModel.analytics.trackFlyingFrom(AnalyticsEvents.holidayDatePicker)
        viewModel.zendeRaNavigationHandler.onConfirm()
    }
}

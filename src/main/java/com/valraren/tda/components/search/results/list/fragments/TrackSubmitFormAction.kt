package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

/**
 * Tracks the holiday pax picker event and notifies the form's navigation handler.
 *
 * @param owner is a [ZendeRaFormBinder] instance used to obtain the view model.
 */
internal class TrackSubmitFormAction(private val owner: ZendeRaFormBinder) : () -> Unit {
    override fun invoke() {
        val viewModel = owner.viewModel
        // Records the pax picker event first, then opens the pax picker.
        viewModel.analytics.trackFlyingFrom(AnalyticsEvents.holidayPaxPicker)
        viewModel.zendeRaNavigationHandler.onDismiss()
    }
}

package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

/**
 * Tracks the holiday-to event and notifies the form's navigation handler.
 *
 * @param owner is a [ZendeRaFormBinder] instance used to obtain the view model.
 */
internal class TrackClearFormAction(private val owner: ZendeRaFormBinder) : () -> Unit {
    override fun invoke() {
        val viewModel = owner.viewModel
        // Same tracking call as the other form actions, here with the holiday-to event.
        viewModel.analytics.trackFlyingFrom(AnalyticsEvents.holidayTo)
        viewModel.zendeRaNavigationHandler.onClose()
    }
}

package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

/**
 * Tracks the holiday-from event and notifies the form's navigation handler.
 *
 * @param owner is a [ZendeRaFormBinder] instance used to obtain the view model.
 */
internal class TrackDismissFormAction(private val owner: ZendeRaFormBinder) : () -> Unit {
    override fun invoke() {
        val viewModel = owner.viewModel
        // The event is tracked before navigating, so it is recorded even if opening the screen
        // throws.
        viewModel.analytics.trackFlyingFrom(AnalyticsEvents.holidayFrom)
        viewModel.zendeRaNavigationHandler.onRetry()
    }
}

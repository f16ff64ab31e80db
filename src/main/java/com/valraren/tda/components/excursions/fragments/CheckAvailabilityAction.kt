/*
 * Handles the check-availability call to action. It puts a one-entry extra data map on the
 * excursions analytics and tracks the availability event with that map. It then opens the model's
 * deep link through the view model's route factory.
 */
package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.components.excursions.models.ExcursionCtaUiModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class CheckAvailabilityAction(
    private val fragment: ExcursionDetailsFragment,
    private val model: ExcursionCtaUiModel
) : Function0<Unit> {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val checkAvailabilityDeepLink = model.checkAvailabilityDeepLink
        val analytics = viewModel.excursionsAnalytics
        analytics.extraData = mapOf("excursionCheck" to "Check availability")
        analytics.trackEvent(AnalyticsEvents.excursionAvailability, contextData = analytics.extraData)
        viewModel.routeFactory.openLink(checkAvailabilityDeepLink)
    }
}

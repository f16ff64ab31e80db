/*
 * Retry button handler: logs a retry tap under the pickup-selected event, then asks the view model
 * to load pickup points again.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class RetryAction(private val fragment: PickupMapFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.analytics.apply {
            contextData = mapOf("ctaTap" to "retry")
            trackEvent(AnalyticsEvents.excursionPickupSelected)
        }
        fragment.viewModel.loadPickupPoints()
    }
}

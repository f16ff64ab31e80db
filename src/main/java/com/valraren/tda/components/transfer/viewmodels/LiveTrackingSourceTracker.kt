/*
 * Records an analytics event that depends on where live tracking was launched from, then opens the
 * live tracking route for the view model's booking and the given leg.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.models.LiveTrackingLaunchSource
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class LiveTrackingSourceTracker(
    private val viewModel: TransferInfoViewModel,
) : (String, LiveTrackingLaunchSource) -> Unit {
    override fun invoke(legNumber: String, source: LiveTrackingLaunchSource) {
        when (source) {
            LiveTrackingLaunchSource.CTA -> {
                viewModel.analytics.contextData = mapOf("live_tracker_tap" to "live_tracker_tap")
                viewModel.analytics.trackEvent(AnalyticsEvents.liveTrackerCta)
            }

            LiveTrackingLaunchSource.MAP -> {
                viewModel.analytics.contextData = mapOf("mapPreview" to "selected")
                viewModel.analytics.trackEvent(AnalyticsEvents.transfersMap)
            }

            else -> Unit
        }
        // Navigation runs for every source, including sources that record no analytics event.
        viewModel.routeFactory.openTransferLiveTracking(viewModel.bookingId, legNumber)
    }
}

/*
 * Converts each non-null tracking update into TrackingData on the view model; null updates are
 * ignored.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.models.LiveTrackingState
import com.valraren.tda.components.transfer.models.TrackingData

class TrackingStateCollector(
    private val viewModel: TransferLiveTrackingViewModel,
) {
    suspend operator fun invoke(trackingState: LiveTrackingState.Tracking?) {
        trackingState?.let {
            viewModel.trackingDataLiveData.value = TrackingData(
                currentLocation = it.getLocation(),
                previousLocation = viewModel.trackingDataLiveData.value?.currentLocation
            )
        }
    }

}

/*
 * Publishes a copy of the current screen state carrying the tracking data given at construction,
 * with loading cleared; the error field is kept.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.models.TransferLiveTrackingData

class SuccessStateUpdater(
    private val viewModel: TransferLiveTrackingViewModel,
    private val trackingData: TransferLiveTrackingData
) {
    suspend fun update() {
        viewModel.screenStateLiveData.value = viewModel.currentScreenState().copy(
            transferData = trackingData,
            isLoading = false
        )
    }

}

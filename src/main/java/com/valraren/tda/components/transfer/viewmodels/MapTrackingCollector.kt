/*
 * Writes each received map tracking state straight into the view model's map tracking LiveData,
 * overwriting the previous value.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.models.MapTrackingState

class MapTrackingCollector(
    private val viewModel: TransferLiveTrackingViewModel,
) {
    suspend operator fun invoke(mapTrackingState: MapTrackingState) {
        viewModel.mapTrackingStateLiveData.value = mapTrackingState
    }

}

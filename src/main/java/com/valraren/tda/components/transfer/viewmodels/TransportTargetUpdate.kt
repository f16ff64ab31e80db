/*
 * Switches map tracking to the transport. The view model's target LiveData is set first, then the
 * interactor is told.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.models.MapTrackingTarget

class TransportTargetUpdate(private val viewModel: TransferLiveTrackingViewModel) {

    operator fun invoke() {
        viewModel.mapTrackingTargetLiveData.value = MapTrackingTarget.TRANSPORT
        val target = MapTrackingTarget.TRANSPORT
        viewModel.liveTrackingInteractor.setTrackingTarget(target)
    }
}

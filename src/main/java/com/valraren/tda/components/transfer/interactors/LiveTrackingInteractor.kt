/*
 * Declares the contract for a transfer's live tracking: a one-shot fetch of transfer info, plus
 * state flows for the vehicle's live position, whether the transfer is trackable and what the map
 * follows. Callers feed tracking data in, pick a map target, then stop.
 */
package com.valraren.tda.components.transfer.interactors

import com.valraren.tda.components.transfer.models.LiveTracking
import com.valraren.tda.components.transfer.models.LiveTrackingState
import com.valraren.tda.components.transfer.models.MapTrackingState
import com.valraren.tda.components.transfer.models.MapTrackingTarget
import com.valraren.tda.components.transfer.models.TransferInfo
import kotlinx.coroutines.flow.StateFlow

interface LiveTrackingInteractor {
    suspend fun fetchTransferInfo(
        transferId: String,
        tuiReferenceNumber: String?
    ): TransferInfo?

    fun getLiveTrackingState(): StateFlow<LiveTrackingState?>

    fun updateLiveTracking(liveTracking: LiveTracking?)

    fun getTrackable(): StateFlow<Boolean>

    fun getMapTrackingState(): StateFlow<MapTrackingState?>

    fun setTrackingTarget(trackingTarget: MapTrackingTarget)

    fun stop()

}

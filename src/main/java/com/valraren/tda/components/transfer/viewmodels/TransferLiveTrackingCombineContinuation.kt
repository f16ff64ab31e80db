/*
 * Builds live tracking data for a leg from its details, a tracking state and the marker currently
 * selected on screen.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.models.LiveTrackingState
import com.valraren.tda.components.transfer.models.TransferLegDetails
import com.valraren.tda.components.transfer.models.TransferLiveTrackingData

/**
 * The selected marker is the first one flagged isSelected; it is null if there is no transfer
 * data, no markers, or no selection.
 */
internal fun TransferLiveTrackingViewModel.combineLiveTrackingData(
    legDetails: TransferLegDetails,
    state: LiveTrackingState?,
): TransferLiveTrackingData = transferInfoUiMapper.buildLiveTrackingData(
    transferLegDetails = legDetails,
    liveTrackingState = state,
    selectedMarker = currentScreenState()
        .transferData?.markers
        ?.firstOrNull { it.isSelected },
)

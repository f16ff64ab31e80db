/*
 * Starts live tracking for a leg by passing its liveTracking details to
 * startLiveTrackingAndNotify.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.models.TransferLegDetails

internal suspend fun TransferLiveTrackingViewModel.initTransferLiveTracking(
    legDetails: TransferLegDetails,
) {
    startLiveTrackingAndNotify(legDetails.liveTracking)
}

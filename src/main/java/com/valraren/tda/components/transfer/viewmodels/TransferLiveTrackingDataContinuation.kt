/*
 * Applies new live tracking data to the screen by running a SuccessStateUpdater on the main
 * dispatcher, suspending until it finishes.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.models.TransferLiveTrackingData
import kotlinx.coroutines.withContext

internal suspend fun TransferLiveTrackingViewModel.updateTrackingData(
    trackingData: TransferLiveTrackingData,
) {
    withContext(dispatcherProvider.mainDispatcher()) {
        SuccessStateUpdater(this@updateTrackingData, trackingData).update()
    }
}

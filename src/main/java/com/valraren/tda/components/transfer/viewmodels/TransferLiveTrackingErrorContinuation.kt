/*
 * Moves the live tracking screen into its error state by running an ErrorStateUpdater on the main
 * dispatcher.
 */
package com.valraren.tda.components.transfer.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun TransferLiveTrackingViewModel.handleTrackingError(
    flow: FlowCollector<*>,
    error: Throwable,
) {
    withContext(dispatcherProvider.mainDispatcher()) {
        ErrorStateUpdater(this@handleTrackingError).update()
    }
}

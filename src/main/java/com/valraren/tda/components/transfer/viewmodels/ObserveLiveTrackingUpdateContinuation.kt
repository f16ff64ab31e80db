package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.analytics.RefreshType
import events.AppDefaults
import kotlinx.coroutines.CoroutineScope

/**
 * The view model's observer of live tracking updates, as a coroutine body for launch.
 */
internal class ObserveLiveTrackingUpdateContinuation(
    private val viewModel: TransferInfoViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.observerLiveTrackingUpdate()
    }
}

private suspend fun TransferInfoViewModel.observerLiveTrackingUpdate() {
    // Every emission from AppDefaults reloads transfer info, tagged as a screen reopen.
    AppDefaults.asFlow().collect {
        getTransferInformation(RefreshType.SCREEN_REOPENED)
    }
}

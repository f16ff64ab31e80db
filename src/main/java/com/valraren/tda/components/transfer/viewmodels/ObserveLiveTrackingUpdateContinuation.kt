package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.analytics.RefreshType

private suspend fun TransferInfoViewModel.observerLiveTrackingUpdate() {
    // Every emission from defaults reloads transfer info, tagged as a screen reopen.
    defaults.asFlow().collect {
        loadTransferInfo(RefreshType.SCREEN_REOPENED)
    }
}

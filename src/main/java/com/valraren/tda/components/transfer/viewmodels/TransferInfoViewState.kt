package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.models.TransferLiveTrackingData
import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * The transfer data as the live-tracking screen receives it: loaded, or failed with the error to
 * show. [InitialViewState] covers the states before any data is loaded.
 */
sealed class TransferInfoViewState {

    data class Success(val transferData: TransferLiveTrackingData) : TransferInfoViewState()

    data class Error(val error: ErrorState) : TransferInfoViewState()
}

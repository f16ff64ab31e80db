/*
 * Screen state for live tracking that pairs the loaded data with a loading flag and an optional
 * error.
 */
package com.valraren.tda.components.transfer.models

import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * The default instance has no data and no error, and isLoading is false.
 */
data class TransferLiveTrackingScreenState(
    val transferData: TransferLiveTrackingData? = null,
    val isLoading: Boolean = false,
    val error: ErrorState? = null,
)

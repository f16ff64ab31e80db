/*
 * Extracts the transfer data from a live tracking screen state, so a LiveData of states can be
 * mapped to its nullable transfer data.
 */
package com.valraren.tda.components.transfer.fragments

import androidx.arch.core.util.Function
import com.valraren.tda.components.transfer.models.TransferLiveTrackingData
import com.valraren.tda.components.transfer.models.TransferLiveTrackingScreenState

internal class TransferDataMapper : Function<TransferLiveTrackingScreenState, TransferLiveTrackingData?> {
    override fun apply(state: TransferLiveTrackingScreenState): TransferLiveTrackingData? = state.transferData
}

/*
 * Fetches transfer info for the current booking's reservation code and the view model's transfer
 * date, extracts the details for the view model's leg and emits them to the collector.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.models.TransferLegDetails
import kotlinx.coroutines.flow.FlowCollector

class TransferInfoLoader(
    private val flowCollector: FlowCollector<TransferLegDetails>,
    private val viewModel: TransferLiveTrackingViewModel,
) {
    suspend fun load() {
        val reservationCode = viewModel.bookingIdentifierProvider().reservationCode
        viewModel.liveTrackingInteractor.fetchTransferInfo(
            reservationCode,
            viewModel.transferDate
        )?.run {
            val transferLegDetails = getTransferLegDetails(
                legExternalId = viewModel.legExternalId
            )

            flowCollector.emit(transferLegDetails)
        } ?: throw IllegalStateException("No transfer information found!")
    }
}

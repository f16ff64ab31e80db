/*
 * Bundles transfer details and date with callbacks for live tracking, refresh and contact actions.
 */
package com.valraren.tda.components.transfer.models

data class TransferData(
    val transferInfo: TransferInfo?,
    val transferDate: String?,
    val onLiveTransferClick: () -> Unit,
    val onRefreshClick: () -> Unit,
    val onContactUsClick: (liveTrackingStatus: LiveTrackingStatus) -> Unit,
)

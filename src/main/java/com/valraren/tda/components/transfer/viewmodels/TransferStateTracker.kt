/*
 * Records a contact-us analytics event for one transfer leg, with context data naming the leg's
 * live tracking stage.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.components.transfer.models.LiveTrackingStatus
import com.valraren.tda.components.transfer.models.TransferInfo
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class TransferStateTracker(
    private val transferInfo: TransferInfo?,
    private val viewModel: TransferInfoViewModel,
) : (String) -> Unit {
    override fun invoke(legNumber: String) {
        // With no transfer info supplied, nothing is recorded.
        transferInfo?.let { currentTransferInfo ->
            val transferLegDetails = currentTransferInfo.getTransferLegDetails(legNumber)
            viewModel.analytics.contextData = mapOf(
                "contactUsCta" to "transfers_contact_us",
                "transferState" to when (transferLegDetails.liveTracking?.status) {
                    // Null covers both a leg with no liveTracking and a null status; since the
                    // when is an expression, a new status value must get a branch here.
                    null -> "transfer_no_tracking"
                    // NOT_READY and READY both count as pre-tracking.
                    LiveTrackingStatus.NOT_READY,
                    LiveTrackingStatus.READY,
                        -> "transfer_pre_tracking"
                    LiveTrackingStatus.EN_ROUTE -> "transfer_live_tracking"
                    LiveTrackingStatus.COMPLETED -> "transfer_complete"
                },
            )
            viewModel.analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.transfersContactUs)
        }
    }
}

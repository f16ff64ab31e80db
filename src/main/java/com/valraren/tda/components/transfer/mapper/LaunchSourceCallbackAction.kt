package com.valraren.tda.components.transfer.mapper

import com.valraren.tda.components.transfer.models.LiveTrackingLaunchSource
import com.valraren.tda.components.transfer.models.TransferLegDetails

/**
 * An action wrapping a live tracking launch callback. When invoked with a launch source, it
 * calls the callback with the external id of the transfer leg and that source.
 */
internal class LaunchSourceCallbackAction(
    private val callback: (String, LiveTrackingLaunchSource) -> Unit,
    private val details: TransferLegDetails
) : (LiveTrackingLaunchSource) -> Unit {

    /**
     * externalId is read on every call, so the callback gets the id that [details] holds at that
     * moment.
     */
    override fun invoke(source: LiveTrackingLaunchSource) { callback(details.externalId, source) }
}

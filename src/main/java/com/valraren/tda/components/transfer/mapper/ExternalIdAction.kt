package com.valraren.tda.components.transfer.mapper

import com.valraren.tda.components.transfer.models.TransferLegDetails

/**
 * An action that calls the wrapped callback with the external id of the transfer leg.
 */
internal class ExternalIdAction(
    private val callback: (String) -> Unit,
    private val details: TransferLegDetails
) : () -> Unit {

    /**
     * externalId is read at call time, not captured at construction.
     */
    override fun invoke() { callback(details.externalId) }
}

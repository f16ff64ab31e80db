package com.valraren.tda.components.transfer.models

data class TransferInfo(val legs: List<TransferLegDetails>, val dataState: TransferInfoDataState) {

    fun hasSingleLeg() = legs.size == 1

    /**
     * Only the first leg decides; no legs means unsupported.
     */
    fun isTransferSupported() = legs.firstOrNull()?.isTransferSupported() ?: false

    /**
     * Throws NoSuchElementException when no leg has this externalId.
     */
    fun getTransferLegDetails(legExternalId: String) =
        legs.first { it.externalId == legExternalId }

    fun getTransferType() = legs.firstOrNull()?.transferType
}

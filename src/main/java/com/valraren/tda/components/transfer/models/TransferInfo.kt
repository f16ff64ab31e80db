/*
 * Wraps transfer legs with their data state; most queries read only the first leg, giving false or
 * null when legs is empty.
 */
package com.valraren.tda.components.transfer.models

data class TransferInfo(val legs: List<TransferLegDetails>, val dataState: TransferInfoDataState) {

    fun hasSingleLeg() = legs.size == 1

    fun isTransferSupported() = legs.firstOrNull()?.isTransferSupported ?: false

    /**
     * Throws NoSuchElementException when no leg has this external id.
     */
    fun getTransferLegDetails(legExternalId: String) =
        legs.first { it.externalId == legExternalId }

    fun getTransferType() = legs.firstOrNull()?.transferType
}

/**
 * Short-circuiting means this is non-null by the status check, so no safe call is needed.
 */
fun LiveTracking?.isTrackable(): Boolean {
    return !this?.routeId.isNullOrEmpty() &&
        (this?.isAvailable == true) &&
        (this.status.isReady())
}

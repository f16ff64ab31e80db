/*
 * Holds the optional pieces of content shown for one transfer leg.
 */
package com.valraren.tda.components.transfer.models

/**
 * Every field defaults to null, so an empty instance is valid and callers set only what they have.
 */
data class TransferLegState(
    val liveTrackCta: LiveTrackCta? = null,
    val transferInfoCardUi: TransferInfoCardUi? = null,
    val contactUs: ContactUs? = null,
    val duration: Duration? = null,
    val stops: TransferStops? = null,
    val disclaimer: TransferDisclaimer? = null,
    val map: MapSnapshot? = null,
)

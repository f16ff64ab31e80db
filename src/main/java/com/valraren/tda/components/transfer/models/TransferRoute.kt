/*
 * Holds one pickup entry as an immutable data class; the time and both coordinates default to
 * null, and every other field must be given.
 */
package com.valraren.tda.components.transfer.models

import java.util.Date

data class TransferRoute(
    val pickupOrder: Int,
    val pickupDescription: String,
    val pickupDate: Date,
    val pickupTime: String? = null,
    val pickupLongitude: Double? = null,
    val pickupLatitude: Double? = null,
    val isPickupStop: Boolean
)

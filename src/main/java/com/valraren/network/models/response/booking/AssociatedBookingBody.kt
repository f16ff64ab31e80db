/*
 * Records one booking's outcome as its identifier plus success and retry flags.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key bookingId is stored as reservationCode.
 */
data class AssociatedBookingBody(
    @param:JsonProperty("bookingId")
    val reservationCode: String,
    @param:JsonProperty("success")
    val success: Boolean,
    @param:JsonProperty("retry")
    val retry: Boolean
)

/*
 * Holds a booking summary made of a reservation code, a package type and nested details.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * None of the three fields is nullable or has a default.
 */
data class GenericBooking(
    @JsonProperty("reservationCode")
    val reservationCode: String,
    @JsonProperty("packageType")
    val packageType: String,
    @JsonProperty("bookingDetails")
    val bookingDetails: GenericBookingDetails,
)

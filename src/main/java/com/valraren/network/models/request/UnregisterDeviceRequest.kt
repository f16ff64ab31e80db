/*
 * Carries a device token, its protocol and a list of bookings, each identified by id.
 */
package com.valraren.network.models.request

import com.fasterxml.jackson.annotation.JsonProperty

data class UnregisterDeviceRequest(
    @JsonProperty("deviceToken")
    val deviceToken: String,
    @JsonProperty("protocol")
    val protocol: String,
    @JsonProperty("bookings")
    val bookings: List<Booking>
) {

    /**
     * One entry of the bookings list: only the id is required, while the departure date and
     * additional info may be null.
     */
    data class Booking(
        @JsonProperty("id")
        val id: String,
        @JsonProperty("departureDate")
        val departureDate: String?,
        @JsonProperty("additionalInfo")
        val additionalInfo: String?
    )
}

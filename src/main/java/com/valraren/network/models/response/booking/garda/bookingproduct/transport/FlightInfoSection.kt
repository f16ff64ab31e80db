/*
 * Wraps one optional string taken from the JSON "body" key.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.transport

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightInfoSection(
    @param:JsonProperty("body") val body: String?
)

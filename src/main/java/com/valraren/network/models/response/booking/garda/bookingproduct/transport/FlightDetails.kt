/*
 * Holds two optional lists: luggage, and flight legs read from the JSON "sectors" key into
 * flightLegs.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.transport

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightDetails(
    @param:JsonProperty("luggage") val luggage: List<Luggage>?,
    @param:JsonProperty("sectors") val flightLegs: List<FlightLeg>?
)

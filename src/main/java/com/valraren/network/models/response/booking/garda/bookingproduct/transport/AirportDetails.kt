/*
 * Airport data bound by Jackson from same-named JSON keys; name and code are non-null, while
 * location (a Coordinate) and terminal may be null.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.transport

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate

data class AirportDetails(
    @param:JsonProperty("airportName") val airportName: String,
    @param:JsonProperty("airportCode") val airportCode: String,
    @param:JsonProperty("airportLocation") val airportLocation: Coordinate?,
    @param:JsonProperty("airportTerminal") val airportTerminal: String?
)

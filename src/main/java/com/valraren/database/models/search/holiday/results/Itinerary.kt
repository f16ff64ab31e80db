/*
 * Groups a departure date and airport with lists of outbound and inbound legs. Every field
 * defaults to null, so it can be built empty.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

data class Itinerary(
    @JsonProperty("departureDate") val departureDate: String? = null,
    @JsonProperty("departureAirport") val departureAirport: String? = null,
    @JsonProperty("outbounds") val outbounds: List<Outbound>? = null,
    @JsonProperty("inbounds") val inbounds: List<Inbound>? = null
)

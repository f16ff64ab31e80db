/*
 * Holds one outbound flight leg with the same fields as Inbound, but every field defaults to null.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The fields are var, so equality and hashCode change if a field is edited after creation.
 */
data class Outbound(
    @JsonProperty("departureAirport") var departureAirport: String? = null,
    @JsonProperty("departureAirportCode") var departureAirportCode: String? = null,
    @JsonProperty("arrivalAirport") var arrivalAirport: String? = null,
    @JsonProperty("arrivalAirportCode") var arrivalAirportCode: String? = null,
    @JsonProperty("schedule") var schedule: Schedule? = null,
    @JsonProperty("carrier") var carrier: Carrier? = null
)

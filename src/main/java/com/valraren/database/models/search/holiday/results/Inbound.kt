/*
 * Holds one inbound flight leg, mapped from the JSON fields named in each annotation.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * No parameter has a default, so Kotlin callers must pass all six, even if only as null.
 */
data class Inbound(
    @JsonProperty("departureAirport") var departureAirport: String?,
    @JsonProperty("departureAirportCode") var departureAirportCode: String?,
    @JsonProperty("arrivalAirport") var arrivalAirport: String?,
    @JsonProperty("arrivalAirportCode") var arrivalAirportCode: String?,
    @JsonProperty("schedule") var schedule: Schedule?,
    @JsonProperty("carrier") var carrier: Carrier?
)

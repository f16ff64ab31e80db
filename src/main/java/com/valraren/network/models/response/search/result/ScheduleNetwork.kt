/*
 * Models departure and arrival dates and times as plain strings read from JSON by Jackson.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * These properties have no defaults, so Kotlin callers must pass all four.
 */
data class ScheduleNetwork(
    @JsonProperty("departureDate") val departureDate: String?,
    @JsonProperty("departureTime") val departureTime: String?,
    @JsonProperty("arrivalDate") val arrivalDate: String?,
    @JsonProperty("arrivalTime") val arrivalTime: String?
)

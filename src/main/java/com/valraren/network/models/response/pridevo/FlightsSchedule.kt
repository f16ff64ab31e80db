/*
 * Holds a flight's departure and arrival schedule as strings read from JSON by Jackson.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only the two times lack defaults; the dates and overlapDay stay null when not given.
 */
data class FlightsSchedule(
    @JsonProperty("departureTime") val departureTime: String,
    @JsonProperty("arrivalTime") val arrivalTime: String,
    @JsonProperty("departureDate") val departureDate: String? = null,
    @JsonProperty("arrivalDate") val arrivalDate: String? = null,
    @JsonProperty("overlapDay") val overlapDay: Boolean? = null
)

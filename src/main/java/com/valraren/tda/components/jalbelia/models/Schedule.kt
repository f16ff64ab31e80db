/*
 * Carries one journey's departure and arrival as Jackson-bound strings: display date and time
 * fields alongside ISO date fields, all six marked required, while overlapDay and duration stay
 * null when missing.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Nothing is parsed here, so dates and times keep whatever string format the JSON supplies.
 */
data class Schedule(
    @JsonProperty(value = "departureDate", required = true)
    val departureDate: String,
    @JsonProperty(value = "departureTime", required = true)
    val departureTime: String,
    @JsonProperty(value = "arrivalDate", required = true)
    val arrivalDate: String,
    @JsonProperty(value = "arrivalTime", required = true)
    val arrivalTime: String,
    @JsonProperty(value = "isoDepartureDate", required = true)
    val isoDepartureDate: String,
    @JsonProperty(value = "isoArrivalDate", required = true)
    val isoArrivalDate: String,
    @JsonProperty(value = "overlapDay")
    val overlapDay: Boolean? = null,
    @JsonProperty(value = "duration")
    val duration: String? = null
)

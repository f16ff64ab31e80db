/*
 * Jackson response model for a trip's timing, carrying both display and ISO forms of departure and
 * arrival.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All date and time fields are plain Strings and required; overlapDay and duration are optional
 * and null when the JSON omits them.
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
    @JsonProperty("overlapDay") val overlapDay: Boolean? = null,
    @JsonProperty("duration") val duration: String? = null
)

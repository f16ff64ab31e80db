/*
 * Keeps departure and arrival as separate date and time strings, without parsing them.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * None of the fields has a default, so the constructor needs all four arguments, although each may
 * be null.
 */
data class Schedule(
    @JsonProperty("departureDate")
    val departureDate: String?,
    @JsonProperty("departureTime")
    val departureTime: String?,
    @JsonProperty("arrivalDate")
    val arrivalDate: String?,
    @JsonProperty("arrivalTime")
    val arrivalTime: String?
)

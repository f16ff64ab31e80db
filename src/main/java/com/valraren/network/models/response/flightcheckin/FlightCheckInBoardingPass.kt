/*
 * Boarding pass of a checked-in flight, read from JSON into a Jackson data class.
 */
package com.valraren.network.models.response.flightcheckin

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.boardingpass.Content

/**
 * Every property has a default, so absent fields become an empty string, 0, an empty list or null.
 * The nullable status and availableTypes let absence be told apart from an empty value.
 */
data class FlightCheckInBoardingPass(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("status") val status: String? = null,
    @JsonProperty("seqNo") val seqNo: Int = 0,
    @JsonProperty("seat") val seat: String= "",
    @JsonProperty("passenger") val passenger: FlightCheckInPassenger = FlightCheckInPassenger(),
    @JsonProperty("content") val content: List<Content> = emptyList(),
    @JsonProperty("availableTypes") val availableTypes: List<String>? = null
)

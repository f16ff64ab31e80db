/*
 * Holds a Jackson-mapped check-in boarding pass that nests a FlightCheckInPassenger and a list of
 * Content items. Every property is nullable and defaults to null, so fields missing from the JSON
 * stay null.
 */
package com.valraren.database.models.boardinpass

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightCheckInBoardingPass(
    @JsonProperty("id")
    val id: String? = null,
    @JsonProperty("status")
    val status: String? = null,
    @JsonProperty("seqNo")
    val seqNo: Int? = null,
    @JsonProperty("seat")
    val seat: String? = null,
    @JsonProperty("passenger")
    val passenger: FlightCheckInPassenger? = null,
    @JsonProperty("content")
    val content: List<Content>? = null,
    @JsonProperty("availableTypes")
    val availableTypes: List<String>? = null
)

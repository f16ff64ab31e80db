/*
 * Concrete boarding pass whose constructor id overrides the base id, adding a content list that
 * defaults to empty.
 */
package com.valraren.database.models.flights

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightBoardingPass(
    @JsonProperty("id")
    override val id: String? = null,
    @JsonProperty("content")
    val content: List<Content> = emptyList()
) : BoardingPass()

/*
 * Root of the boarding pass status reply: its flights and an optional call to action.
 */
package com.valraren.network.models.response.boardingpass.status

import com.fasterxml.jackson.annotation.JsonProperty

data class BoardingPassStatusResponse(
    @JsonProperty(required = true, value = "flights") val flights: List<Flight> = emptyList(),
    @JsonProperty("cta") val cta: Cta? = null,
)

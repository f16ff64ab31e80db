package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This data class represents the information about the carrier of a flight leg.
 * It contains the following properties:
 * - code: A String that represents the code of the carrier.
 * - text: An optional String that represents the text of the carrier.
 * - icon: An optional String that represents the icon of the carrier.
 *
 */


data class FlightLegCarrier(
    @JsonProperty("code", required = true) val code: String,
    @JsonProperty("text") val text: String?,
    @JsonProperty("icon") val icon: String?
)

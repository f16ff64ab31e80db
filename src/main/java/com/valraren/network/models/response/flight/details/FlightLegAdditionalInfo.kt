package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This data class represents the additional information relevant to a flight leg.
 * It contains the following properties:
 * - id: A String that represents the identifier for the additional information.
 * - title: A String that represents the title of the additional information.
 * - text: A String that represents the text of the additional information.
 */

data class FlightLegAdditionalInfo(
    @JsonProperty("id", required = true) val id: String,
    @JsonProperty("title", required = true) val title: String,
    @JsonProperty("text", required = true) val text: String
)

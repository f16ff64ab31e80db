package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This data class represents the information about a flight leg info banner.
 * It contains the following properties:
 * - title: An optional String that represents the title of the info banner.
 * - text: An optional String that represents the text of the info banner.
 *
 */

data class FlightLegInfoBanner(
    @JsonProperty("title") val title: String?,
    @JsonProperty("text") val text: String?
)

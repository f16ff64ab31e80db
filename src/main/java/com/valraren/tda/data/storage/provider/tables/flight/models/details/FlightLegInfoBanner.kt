/*
 * Holds a flight leg's banner as a title and text, both nullable.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLegInfoBanner(
    @JsonProperty("title") val title: String?,
    @JsonProperty("text") val text: String?
)

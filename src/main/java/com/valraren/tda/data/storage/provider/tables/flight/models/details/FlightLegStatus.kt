/*
 * Holds a flight leg status: a non-nullable code with optional text.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLegStatus(
    @JsonProperty("code") val code: String,
    @JsonProperty("text") val text: String?
)

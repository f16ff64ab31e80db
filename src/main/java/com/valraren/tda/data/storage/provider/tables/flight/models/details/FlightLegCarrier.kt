/*
 * Holds a flight leg's carrier as named JSON fields for Jackson; only the code is non-nullable.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLegCarrier(
    @JsonProperty("code") val code: String,
    @JsonProperty("text") val text: String?,
    @JsonProperty("icon") val icon: String?
)

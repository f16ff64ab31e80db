/*
 * Holds one title and text pair for a passenger; neither is nullable.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class PassengerItem(
    @JsonProperty("title") val title: String,
    @JsonProperty("text") val text: String
)

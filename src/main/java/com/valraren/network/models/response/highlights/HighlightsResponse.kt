/*
 * Deserialized highlights payload: home cards, a background image string and message strings, each
 * non-null with an empty default.
 */
package com.valraren.network.models.response.highlights

import com.fasterxml.jackson.annotation.JsonProperty

data class HighlightsResponse(
    @JsonProperty("cards") val cards: List<HomeCard> = emptyList(),
    @JsonProperty("backgroundImage") val backgroundImage: String = "",
    @JsonProperty("messages") val messages: List<String> = emptyList()
)

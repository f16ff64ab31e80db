package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Property contains simple text with properties.
 */
data class ItineraryProperty(
    /**
     * Color of text.
     */
    @JsonProperty(value = "textColor", required = true)
    val textColor: String = "",
    /**
     * Color of background.
     */
    @JsonProperty(value = "backgroundColor", required = true)
    val backgroundColor: String = "",
    /**
     * Text itself.
     */
    @JsonProperty(value = "text", required = true)
    val text: String = ""
)

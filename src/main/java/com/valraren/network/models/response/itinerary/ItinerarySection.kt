package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Basic class of section, which contains items.
 */
data class ItinerarySection(
    /**
     * Priority of this section.
     */
    @JsonProperty(value = "priority", required = true)
    val priority: Int,
    /**
     * Color of background for this section.
     */
    @JsonProperty(value = "backgroundColor", required = true)
    val backgroundColor: String,
    /**
     * Day bounded with current section.
     */
    @JsonProperty(value = "day", required = true)
    val day: ItineraryProperty,
    /**
     * Date bounded with this section.
     */
    @JsonProperty(value = "date", required = true)
    val date: ItineraryProperty,
    /**
     * List of items in current section.
     */
    @JsonProperty(value = "items", required = true)
    val items: List<ItineraryItem>
)

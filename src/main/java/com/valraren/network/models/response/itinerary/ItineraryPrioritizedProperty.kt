package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A class which represents Itinerary prioritized property in a simplified form.
 * @param priority: the priority of the item
 * @param textColor: the string representation of the text color of the item
 * @param backgroundColor: the string representation of the background color of the item
 * @param text: the string representation of the text
 */
data class ItineraryPrioritizedProperty(
    @JsonProperty(required = true, value = "priority")
    val priority: Int,

    @JsonProperty(required = true, value = "textColor")
    val textColor: String,

    @JsonProperty(required = true, value = "backgroundColor")
    val backgroundColor: String,

    @JsonProperty(required = true, value = "text")
    val text: String
)

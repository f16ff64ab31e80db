package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A class which represents Itinerary names in a simplified form.
 * @param textColor: the string representation of the text color of the item
 * @param backgroundColor: the string representation of the background color of the item
 * @param texts: The list of names
 */
data class ItineraryNames(
    @JsonProperty("textColor")
    val textColor: String = "",

    @JsonProperty("backgroundColor")
    val backgroundColor: String = "",

    @JsonProperty("texts")
    val texts: List<String> = listOf()
)

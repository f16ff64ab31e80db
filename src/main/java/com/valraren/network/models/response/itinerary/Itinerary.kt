package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A class which represents Itinerary in a simplified form.
 *
 * @param itinerarySections The Itinerary Sections that belong to the itinerary.
 */
data class Itinerary(
    @JsonProperty(required = true, value = "sections")
    @get:JsonProperty("sections")
    val itinerarySections: List<ItinerarySection> = emptyList()
)

package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A class which represents Itinerary passenger in a simplified form.
 * @param title: the title of the passenger
 * @param names: The names of the passenger
 */
data class ItineraryPassengers(
    @JsonProperty("title")
    val title: ItineraryProperty = ItineraryProperty(),

    @JsonProperty("names")
    val names: ItineraryNames = ItineraryNames()
)

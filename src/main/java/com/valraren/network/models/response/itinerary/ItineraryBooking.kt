package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A class which represents Itinerary booking in a simplified form.
 * @param title: the title of the booking
 * @param reference: the reference of the booking
 */
data class ItineraryBooking(
    @JsonProperty(required = true, value = "title")
    val title: ItineraryProperty = ItineraryProperty(),

    @JsonProperty(required = true, value = "reference")
    val reference: ItineraryProperty = ItineraryProperty()
)

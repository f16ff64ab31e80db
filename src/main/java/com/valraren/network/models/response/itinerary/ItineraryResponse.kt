package com.valraren.network.models.response.itinerary

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Main response.
 */
data class ItineraryResponse(
    /**
     * Title of screen.
     */
    @JsonProperty(value = "title", required = true)
    val title: String = "",
    @JsonProperty(value = "booking", required = true)
    val booking: ItineraryBooking = ItineraryBooking(),
    @JsonProperty(value = "passengers", required = true)
    val passengers: ItineraryPassengers = ItineraryPassengers(),
    @JsonProperty(value = "itinerary", required = true)
    val itinerary: Itinerary = Itinerary()
)

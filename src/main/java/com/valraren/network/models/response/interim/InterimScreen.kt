package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.InterimHotelContactDetails

/**
 * Data class to represent the Interim Screen
 */
data class InterimScreen(
    @JsonProperty("id")
    val id: String? = null,

    @JsonProperty("header")
    val header: InterimHeader? = null,

    @JsonProperty("sections")
    val sections: List<InterimSection>,

    @JsonProperty("hotelContactDetails")
    val hotelContactDetails: InterimHotelContactDetails? = null
)

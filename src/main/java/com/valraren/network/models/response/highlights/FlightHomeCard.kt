package com.valraren.network.models.response.highlights

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Model class for the flight home card.
 */
data class FlightHomeCard(
    @JsonProperty("layout") override var layout: FlightHomeCardLayout,
) : HomeCard()

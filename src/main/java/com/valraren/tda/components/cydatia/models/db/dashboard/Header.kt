package com.valraren.tda.components.cydatia.models.db.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The stored header of the trip dashboard: its image and the trip switcher.
 */
data class Header(
    @JsonProperty("image")
    val image: String,
    @JsonProperty("tripSwitcher")
    val tripSwitcher: TripSwitcher
)

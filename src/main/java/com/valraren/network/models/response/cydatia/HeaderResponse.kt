package com.valraren.network.models.response.cydatia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents a header response containing an image and trip switcher information.
 *
 * @property image The header image.
 * @property tripSwitcher The trip switcher information.
 */
data class HeaderResponse(
    @JsonProperty("image")
    val image: String,
    @JsonProperty("tripSwitcher")
    val tripSwitcher: TripSwitcherResponse
)

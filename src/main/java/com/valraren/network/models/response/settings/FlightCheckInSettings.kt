/*
 * Holds the show_countdown flag; the annotation names true as its default, yet the constructor
 * parameter has none.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightCheckInSettings(
    @JsonProperty("show_countdown", defaultValue = "true")
    var isShowCountdown: Boolean
)

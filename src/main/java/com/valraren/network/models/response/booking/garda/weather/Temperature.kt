/*
 * Holds average minimum, maximum and optional water temperatures that Jackson reads from JSON.
 */
package com.valraren.network.models.response.booking.garda.weather

import com.fasterxml.jackson.annotation.JsonProperty

data class Temperature (
    @JsonProperty("avgMin")
    val avgMin: Int,
    @JsonProperty("avgMax")
    val avgMax: Int,
    @JsonProperty("avgWater")
    val avgWater: Int?
)

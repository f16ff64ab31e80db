/*
 * Jackson-mapped weather summary pairing a unit with monthly averages, plus optional location and
 * icon.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Title, unit and monthlyAverage are non-nullable.
 */
data class Weather(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("unit")
    val unit: String,
    @JsonProperty("monthlyAverage")
    val monthlyAverage: List<WeatherMonthlyAverage>,
    @JsonProperty("location")
    val location: String?,
    @JsonProperty("icon")
    val icon: String?
)

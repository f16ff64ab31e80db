/*
 * One day's forecast read by Jackson: date, a numeric weather type with optional name and icon, a
 * temperature range, wind and chance of rain.
 */
package com.valraren.network.models.response.booking.garda.weather

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The Int, Float and windDirectionName fields are declared non-null, while date, temperatureWater,
 * windDirection, typeName and icon are nullable.
 */
data class DailyForecast(
    @JsonProperty("date") val date: Date?,
    @JsonProperty("type") val type: Int,
    @JsonProperty("temperatureMin") val temperatureMin: Int,
    @JsonProperty("temperatureMax") val temperatureMax: Int,
    @JsonProperty("temperatureWater") val temperatureWater: Int?,
    @JsonProperty("windSpeed") val windSpeed: Float,
    @JsonProperty("windDirectionName") val windDirectionName: String,
    @JsonProperty("chanceOfRain") val chanceOfRain: Float,
    @JsonProperty("windDirection") val windDirection: String?,
    @JsonProperty("typeName") val typeName: String?,
    @JsonProperty("icon") val icon: String?
)

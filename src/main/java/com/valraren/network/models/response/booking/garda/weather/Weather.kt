/*
 * Jackson model for a city's weather: location, temperature unit, daily forecasts and climate,
 * each left null when absent.
 */
package com.valraren.network.models.response.booking.garda.weather

import com.fasterxml.jackson.annotation.JsonProperty

data class Weather (
    @JsonProperty("id")
    val id: String?,
    @JsonProperty("city")
    val city: String?,
    @JsonProperty("country")
    val country: String?,
    @JsonProperty("temperatureUnit")
    val temperatureUnit: String?,
    @JsonProperty("weatherData")
    val dailyForecasts: List<DailyForecast>?,
    @JsonProperty("climate")
    val climate: Climate?
)

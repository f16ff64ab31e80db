/*
 * Holds one month's average temperature as an Int, with its monthCode and monthName, each read
 * from the same-named JSON key.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty

data class WeatherMonthlyAverage(
    @param:JsonProperty("monthCode") val monthCode: String,
    @param:JsonProperty("monthName") val monthName: String,
    @param:JsonProperty("averageTemp") val averageTemp: Int
)

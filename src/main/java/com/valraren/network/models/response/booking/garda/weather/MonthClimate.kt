/*
 * One month's entry inside Climate, holding a code, a name, a count of rain-free days and a
 * non-null Temperature.
 */
package com.valraren.network.models.response.booking.garda.weather

import com.fasterxml.jackson.annotation.JsonProperty

data class MonthClimate(
    @JsonProperty("code") val code: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("rainFreeDays") val rainFreeDays: Int,
    @JsonProperty("temperature") val temperature: Temperature
)

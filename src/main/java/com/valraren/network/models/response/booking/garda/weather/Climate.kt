/*
 * Wraps the JSON month array as a nullable list of MonthClimate entries.
 */
package com.valraren.network.models.response.booking.garda.weather

import com.fasterxml.jackson.annotation.JsonProperty

data class Climate(
    @JsonProperty("month") val months: List<MonthClimate>?
)

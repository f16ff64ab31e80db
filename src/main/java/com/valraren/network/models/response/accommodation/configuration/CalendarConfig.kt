/*
 * Holds two calendar day limits as plain Ints bound from JSON with no range check, so zero or
 * negatives pass through.
 */
package com.valraren.network.models.response.accommodation.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class CalendarConfig(
    @JsonProperty("maxSelectablePeriodInDays")
    val maxSelectablePeriodInDays: Int,
    @JsonProperty("maxDaysEnabledInCalendar")
    val maxDaysEnabledInCalendar: Int
)

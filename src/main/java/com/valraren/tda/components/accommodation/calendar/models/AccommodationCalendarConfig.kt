/*
 * Holds two integer day limits used to configure an accommodation calendar.
 */
package com.valraren.tda.components.accommodation.calendar.models

data class AccommodationCalendarConfig(
    val maxSelectablePeriodInDays: Int,
    val maxDaysEnabledInCalendar: Int
)

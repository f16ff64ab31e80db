/*
 * Optional start and end dates, each with its own time zone, all defaulting to null.
 */
package com.valraren.tda.components.cyrovia.model

import com.valraren.utils.serialization.datetime.TimeZoneData
import java.util.Date

data class ApplicableTime(
    val startDate: Date? = null,
    val endDate: Date? = null,
    val endTimeZone: TimeZoneData? = null,
    val startTimeZone: TimeZoneData? = null
)

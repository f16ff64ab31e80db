/*
 * Holds a booking's time window as JSON-mapped start and end instants, each paired with time zone
 * data.
 */
package com.valraren.database.models.booking

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.utils.serialization.datetime.TimeZoneData
import java.util.Date

/**
 * Every field defaults to null, so either bound may be absent.
 */
data class ApplicableTime(

    @JsonProperty("startDateTime")
    val startDate: Date? = null,

    @JsonProperty("endDateTime")
    val endDate: Date? = null,

    @JsonProperty("endDateTimeTimezoneData")
    val endTimeZone: TimeZoneData? = null,

    @JsonProperty("startDateTimeTimezoneData")
    val startTimeZone: TimeZoneData? = null

)

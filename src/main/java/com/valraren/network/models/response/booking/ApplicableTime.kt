/*
 * Maps a JSON time window: start and end instants, each with its own time-zone data object under a
 * separate key.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.utils.serialization.datetime.TimeZoneData
import java.util.Date

/**
 * All fields default to null, so any of the keys may be absent.
 */
data class ApplicableTime(
    @JsonProperty("startDateTime")
    val startDate: Date? = null,
    @JsonProperty("endDateTime")
    val endDate: Date? = null,
    @JsonProperty("endDateTimeTimezoneData")
    val endTimeZone: TimeZoneData? = null,
    @JsonProperty("startDateTimeTimezoneData")
    val startTimeZone: TimeZoneData? = null,
)

/*
 * Jackson binds visiting-time texts plus an optional map from string keys to Schedule objects,
 * each of which lists Time slots.
 */
package com.valraren.network.models.response.hotel.valleza

import com.fasterxml.jackson.annotation.JsonProperty

data class VisitingTimes(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("scheduleNotAvailableText")
    val scheduleNotAvailableText: String,
    @JsonProperty("noMoreVisitsText")
    val noMoreVisitsText: String,
    @JsonProperty("additionalInfo")
    val additionalInfo: String?,
    @JsonProperty("schedule")
    val schedule: Map<String, Schedule>?
) {
    data class Schedule(
        @JsonProperty("times")
        val times: List<Time>
    )

    /**
     * All three fields are nullable, so any slot may lack its start, end or location.
     */
    data class Time(
        @JsonProperty("startTime")
        val startTime: String?,
        @JsonProperty("endTime")
        val endTime: String?,
        @JsonProperty("location")
        val location: String?
    )
}

/*
 * A welcome block bound from JSON, with a title, a description and an optional schedule map.
 */
package com.valraren.database.models.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationTuiWelcome(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("description")
    val description: String,
    @JsonProperty("schedule")
    val schedule: Map<String, Schedule>?
) {
    /**
     * The value for one schedule map key.
     */
    data class Schedule(
        @JsonProperty("times")
        val times: List<Time>
    )

    /**
     * Both fields are nullable, so an entry may carry only a time or only a location.
     */
    data class Time(
        @JsonProperty("startTime")
        val startTime: String?,
        @JsonProperty("location")
        val location: String?
    )
}

/*
 * Binds a welcome title, description and optional schedule map whose Schedule values list Time
 * entries.
 */
package com.valraren.network.models.response.tuiwelcome

import com.fasterxml.jackson.annotation.JsonProperty

data class TuiWelcomeResponse(
    @JsonProperty("title") val title: String,
    @JsonProperty("description") val description: String,
    @JsonProperty("schedule") val schedule: Map<String, Schedule>?
) {
    data class Schedule(
        @JsonProperty("times") val times: List<Time>
    )

    /**
     * Start time stays unparsed text; either field may be null.
     */
    data class Time(
        @JsonProperty("startTime") val startTime: String?,
        @JsonProperty("location") val location: String?
    )
}

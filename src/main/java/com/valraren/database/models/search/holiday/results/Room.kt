/*
 * Holds a room type and optional urgency text with its tooltip, each bound by Jackson and
 * defaulting to null.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

data class Room(
    @JsonProperty("roomType")
    val roomType: String? = null,
    @JsonProperty("urgencyMessage")
    val urgencyMessage: String? = null,
    @JsonProperty("urgencyMessageToolTip")
    val urgencyMessageToolTip: String? = null
)

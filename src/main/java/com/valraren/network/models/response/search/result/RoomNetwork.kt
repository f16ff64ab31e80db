/*
 * Models the room fields of a search result as read from JSON by Jackson.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three properties are nullable and default to null.
 */
data class RoomNetwork(
    @JsonProperty("roomType") val roomType: String? = null,
    @JsonProperty("urgencyMessage") val urgencyMessage: String? = null,
    @JsonProperty("urgencyMessageToolTip") val urgencyMessageToolTip: String? = null
)

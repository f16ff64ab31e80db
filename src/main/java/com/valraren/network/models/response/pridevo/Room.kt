/*
 * Jackson-mapped room option with type id, name, media, description, features and an inclusion
 * flag.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.search.result.MultimediaNetwork

/**
 * The JSON key "included" binds to isIncluded, which defaults to false; roomTypeId and roomType
 * are required.
 */
data class Room(
    @JsonProperty("roomTypeId")
    val roomTypeId: String,
    @JsonProperty("roomType")
    val roomType: String,
    @JsonProperty("multimedia")
    val multimedia: MultimediaNetwork? = null,
    @JsonProperty("description")
    val description: String? = null,
    @JsonProperty("features")
    val features: List<String>? = null,
    @JsonProperty("included")
    val isIncluded: Boolean = false
)

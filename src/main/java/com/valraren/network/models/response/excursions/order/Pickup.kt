/*
 * Jackson-mapped pickup details: type and name are optional and stay null when missing, while
 * place and dateTime are required.
 */
package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * dateTime uses the same seconds-precision, zoneless string format as the other order dates.
 */
data class Pickup(
    @JsonProperty(
        "type"
    )
    val type: String? = null,

    @JsonProperty(
        "name"
    )
    val name: String? = null,

    @JsonProperty(
        "place",
        required = true
    )
    val place: String,

    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty(
        "dateTime",
        required = true
    )
    val dateTime: Date
)

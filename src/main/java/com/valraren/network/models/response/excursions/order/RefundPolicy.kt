/*
 * Jackson-mapped refund rule where every field is required: an untilDate parsed from a zoneless,
 * seconds-precision string, a type string and an integer value.
 */
package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class RefundPolicy(
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty(
        "untilDate",
        required = true
    )
    val untilDate: Date,

    @JsonProperty(
        "type",
        required = true
    )
    val type: String,

    @JsonProperty(
        "value",
        required = true
    )
    val value: Int
)

/*
 * Wraps filled-in field answers as a JSON fields list, where each entry is an id with a value of
 * any type.
 */
package com.valraren.network.models.response.hotel.activities.ralratix

import com.fasterxml.jackson.annotation.JsonProperty

data class RalraTixFieldsRequest(
    @JsonProperty("fields")
    val fields: List<Field>
) {
    data class Field(
        @JsonProperty("id")
        val id: String,
        @JsonProperty("value")
        val value: Any
    )
}

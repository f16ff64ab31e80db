/*
 * One passenger, named and identified by strings, both read from required JSON fields.
 */
package com.valraren.network.models.response.boardingpass.status

import com.fasterxml.jackson.annotation.JsonProperty

data class Pax(
    @JsonProperty(required = true, value = "name")
    val name: String,
    @JsonProperty(required = true, value = "id")
    val id: String
)

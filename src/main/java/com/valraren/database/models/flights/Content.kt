/*
 * Jackson-mapped piece of boarding pass content; every field is nullable and defaults to null.
 */
package com.valraren.database.models.flights

import com.fasterxml.jackson.annotation.JsonProperty

data class Content(
    @JsonProperty("type")
    val type: String? = null,

    @JsonProperty("contentType")
    val contentType: String? = null,

    @JsonProperty("data")
    val data: String? = null
)

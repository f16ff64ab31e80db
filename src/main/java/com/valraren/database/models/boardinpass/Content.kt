/*
 * Holds one Jackson-mapped boarding pass content item as three nullable strings that default to
 * null.
 */
package com.valraren.database.models.boardinpass

import com.fasterxml.jackson.annotation.JsonProperty

data class Content(
    @JsonProperty("type")
    val type: String? = null,
    @JsonProperty("contentType")
    val contentType: String? = null,
    @JsonProperty("data")
    val data: String? = null
)

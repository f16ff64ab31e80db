/*
 * Pairs a code with a description, both non-null strings mapped by JSON name.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Segment(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("description")
    val description: String
)

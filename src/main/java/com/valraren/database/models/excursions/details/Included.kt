/*
 * Describes one included item from JSON with a tag and an optional image string.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Included(
    @JsonProperty("included") val included: String,
    @JsonProperty("image") val image: String?,
    @JsonProperty("tag") val tag: String
)

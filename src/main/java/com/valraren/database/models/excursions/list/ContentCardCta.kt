/*
 * JSON-mapped call-to-action for a content card, pairing a required title with a required target
 * string.
 */
package com.valraren.database.models.excursions.list

import com.fasterxml.jackson.annotation.JsonProperty

data class ContentCardCta(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("target")
    val target: String
)

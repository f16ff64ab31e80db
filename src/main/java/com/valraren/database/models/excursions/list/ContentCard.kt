/*
 * JSON-mapped card with a title, text and a string-to-string extras map; the icon URL and
 * call-to-action are nullable and default to null.
 */
package com.valraren.database.models.excursions.list

import com.fasterxml.jackson.annotation.JsonProperty

data class ContentCard(
    @JsonProperty("extras")
    val extras: Map<String, String>,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("text")
    val text: String,
    @JsonProperty("iconUrl")
    val iconUrl: String? = null,
    @JsonProperty("cta")
    val cta: ContentCardCta? = null,
)

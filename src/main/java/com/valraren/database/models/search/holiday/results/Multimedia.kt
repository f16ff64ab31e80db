/*
 * Pairs an optional title with an optional list of media items.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

data class Multimedia(
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("items") val items: List<MultimediaItem>? = null
)

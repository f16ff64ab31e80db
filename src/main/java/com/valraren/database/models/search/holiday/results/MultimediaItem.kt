/*
 * Describes one media entry by its type, orientation and URL, each a nullable string that defaults
 * to null.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

data class MultimediaItem(
    @JsonProperty("type") val type: String? = null,
    @JsonProperty("orientation") val orientation: String? = null,
    @JsonProperty("url") val url: String? = null
)

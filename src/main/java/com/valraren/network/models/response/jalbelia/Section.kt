/*
 * Holds one section of the summary-and-booking response, which Jackson maps from JSON along with
 * its nested subsections.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only key and title are required and non-null; any other field absent from the JSON stays null.
 */
data class Section(
    @JsonProperty("description") val description: String? = null,
    @JsonProperty(required = true, value = "key") val key: String,
    @JsonProperty(required = true, value = "title") val title: String,
    @JsonProperty("priority") val priority: Int? = null,
    @JsonProperty("subsections") val subsections: List<Subsection>? = null
)

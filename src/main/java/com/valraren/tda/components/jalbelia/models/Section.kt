/*
 * Maps one JSON section for Jackson; a missing key or title makes deserialization fail, while
 * description, priority and subsections default to null.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Section(
    @JsonProperty("description")
    val description: String? = null,
    @JsonProperty("key", required = true)
    val key: String,
    @JsonProperty("title", required = true)
    val title: String,
    @JsonProperty("priority")
    val priority: Int? = null,
    @JsonProperty("subsections")
    val subsections: List<Subsection>? = null
)

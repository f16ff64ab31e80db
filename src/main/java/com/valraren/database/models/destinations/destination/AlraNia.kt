/*
 * Pairs a title with optional text content. The JSON key "text" binds to the property contentText,
 * so the two names differ.
 */
package com.valraren.database.models.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.GenericContentWithTextArray

data class AlraNia(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("text")
    val contentText: GenericContentWithTextArray?
)

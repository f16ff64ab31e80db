/*
 * Carries a concept's brand name, background colour and texts read from JSON, each defaulting to
 * an empty string or list.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty

data class ConceptContent(
    @JsonProperty("brandName")
    val brandName: String = "",

    @JsonProperty("backgroundColor")
    val backgroundColor: String = "",

    @JsonProperty("texts")
    val texts: List<String> = listOf()
)

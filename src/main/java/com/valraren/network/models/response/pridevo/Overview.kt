/*
 * Pairs a collapsible setting with optional lines of text, read from JSON by Jackson.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.text.Collapsible

/**
 * text stays nullable, while collapsible falls back to a fresh Collapsible().
 */
data class Overview(
    @JsonProperty("collapsible") val collapsible: Collapsible = Collapsible(),
    @JsonProperty("text") val text: List<String>? = null
)

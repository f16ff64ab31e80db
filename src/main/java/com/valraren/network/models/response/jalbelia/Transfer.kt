/*
 * Jackson-mapped transfer entry in which title and type are declared required and the remaining
 * fields are optional.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Direction and cta default to null, while description is nullable with no default.
 */
data class Transfer(
    @JsonProperty(value = "title", required = true)
    val title: String,
    @JsonProperty(value = "type", required = true)
    val type: String,
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("direction")
    val direction: List<String>? = null,
    @JsonProperty("cta")
    val cta: CTAType? = null,
)

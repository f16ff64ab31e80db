/*
 * Decoded numeric range filter with bounds, optional step size, display order and a nested
 * TemplateNetwork.
 */
package com.valraren.network.models.response.common.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only steps and inline are nullable; every other property is flagged required and has no default
 * value.
 */
data class FreeRangeNetwork(
    @JsonProperty("id", required = true)
    val id: String,

    @JsonProperty("title", required = true)
    val title: String,

    @JsonProperty("min", required = true)
    val min: Float,

    @JsonProperty("max", required = true)
    val max: Float,

    @JsonProperty("restricted", required = true)
    val restricted: String,

    @JsonProperty("template", required = true)
    val templateNetwork: TemplateNetwork,

    @JsonProperty("steps")
    val steps: Float?,

    @JsonProperty("order", required = true)
    val order: Int,

    @JsonProperty("inline")
    val inline: Boolean?
)

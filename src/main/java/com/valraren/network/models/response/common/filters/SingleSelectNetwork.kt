/*
 * Describes a single-select filter read from JSON by Jackson, with its options, display template
 * and sort order.
 */
package com.valraren.network.models.response.common.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Uses the same keys as MultiSelectNetwork, and only inline may be missing, which leaves it null.
 */
data class SingleSelectNetwork(
    @JsonProperty(value = "id", required = true)
    val id: String,
    @JsonProperty(value = "title", required = true)
    val title: String,
    @JsonProperty(value = "items", required = true)
    val itemNetworks: List<SingleSelectItemNetwork>,
    @JsonProperty(value = "template", required = true)
    val templateNetwork: TemplateNetwork,
    @JsonProperty(value = "order", required = true)
    val order: Int,
    @JsonProperty(value = "inline")
    val inline: Boolean?
)

/*
 * Describes a multi-select filter read from JSON by Jackson, holding its items, display template
 * and sort order.
 */
package com.valraren.network.models.response.common.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every key is marked required except inline, which stays null when the response omits it.
 */
data class MultiSelectNetwork(
    @JsonProperty(value = "id", required = true)
    val id: String,
    @JsonProperty(value = "title", required = true)
    val title: String,
    @JsonProperty(value = "items", required = true)
    val itemNetworks: List<MultiSelectItemNetwork>,
    @JsonProperty(value = "template", required = true)
    val templateNetwork: TemplateNetwork,
    @JsonProperty(value = "order", required = true)
    val order: Int,
    @JsonProperty(value = "inline")
    val inline: Boolean?
)

package com.valraren.database.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A component that can contain a title, images, links, text blocks and ctas
 */
data class GenericContentWithTextArray(
    @JsonProperty("collapsible") val collapsible: Collapsible? = null,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("images") val images: List<Image>? = null,
    @JsonProperty("text") val text: List<TextItems>? = null,
    @JsonProperty("links") val links: List<LinkItem>? = null,
    @JsonProperty("ctas") val ctas: List<CallToAction>? = null
)

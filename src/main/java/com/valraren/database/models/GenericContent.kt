package com.valraren.database.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The generic proposition response
 */
data class GenericContent(

    @JsonProperty("collapsible")
    val collapsible: Collapsible? = null,

    @JsonProperty("title")
    val title: String? = null,

    @JsonProperty("images")
    val images: List<Image>? = null,

    @JsonProperty("text")
    val text: TextItems? = null,

    @JsonProperty("links")
    val links: List<LinkItem>? = null,
)

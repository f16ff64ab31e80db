package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A titled set of multimedia items.
 */
data class MultimediaNetwork(
    @JsonProperty("title")
    val title: String? = null,
    @JsonProperty("items")
    val items: List<MultimediaItemNetwork>? = null
)

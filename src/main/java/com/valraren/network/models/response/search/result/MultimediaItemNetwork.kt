package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This item is assigned to [MultimediaNetwork] and it holds all the information about each item
 * from multimedia items
 */
data class MultimediaItemNetwork(
    @JsonProperty("type")
    val type: String? = null,
    @JsonProperty("orientation")
    val orientation: String? = null,
    @JsonProperty("url")
    val url: String? = null
)

package com.valraren.database.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An image definition
 */
data class Image(
    @JsonProperty("url") val url: String? = "",
    @JsonProperty("orientation") val orientation: String? = null,
    @JsonProperty("type") var type: String? = null,
    @JsonProperty("link") var link: String? = null
)

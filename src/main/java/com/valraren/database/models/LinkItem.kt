package com.valraren.database.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A single link item
 */
data class LinkItem(
    @JsonProperty("url") val url: String
)

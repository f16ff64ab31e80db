package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class to represent the Header
 */
data class InterimHeader(
    @JsonProperty("title")
    var title: String? = null,

    @JsonProperty("subtitle")
    var subtitle: String? = null,

    @JsonProperty("image")
    var image: InterimImage? = null,
)

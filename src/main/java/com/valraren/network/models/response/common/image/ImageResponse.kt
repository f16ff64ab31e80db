package com.valraren.network.models.response.common.image

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Representation of image.
 */
data class ImageResponse(
    @JsonProperty("url")
    val url: String? = "",
    @JsonProperty("orientation")
    val orientation: String? = null,
    @JsonProperty("type")
    var type: String? = null,

    @JsonProperty("link")
    var link: String? = null
)

/*
 * Jackson-bound description of one image, whose type and link may be reassigned after
 * construction.
 */
package com.valraren.database.models.common.image

import com.fasterxml.jackson.annotation.JsonProperty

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

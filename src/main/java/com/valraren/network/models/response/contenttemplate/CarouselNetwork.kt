/*
 * Jackson model of one carousel image: imageUrl is required, deeplink and imageTitle may be null,
 * and priority defaults to -1.
 */
package com.valraren.network.models.response.contenttemplate

import com.fasterxml.jackson.annotation.JsonProperty

data class CarouselNetwork(
    @JsonProperty("priority") val priority: Int = -1,
    @JsonProperty("imageUrl") val imageUrl: String,
    @JsonProperty("deeplink") val deeplink: String? = null,
    @JsonProperty("imageTitle") val imageTitle: String? = null
)

/*
 * Jackson model for one carousel card: image, title, body text, optional link and hotel brand
 * image.
 */
package com.valraren.network.models.response.contenttemplate

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Image and bodyText fall back to empty strings; the other three fields fall back to null.
 */
data class LargeCarouselNetwork(
    @JsonProperty("image") val image: String = "",
    @JsonProperty("textTitle") val textTitle: String? = null,
    @JsonProperty("bodyText") val bodyText: String = "",
    @JsonProperty("link") val link: String? = null,
    @JsonProperty("hotelBrandImage") val hotelBrandImage: String? = null
)

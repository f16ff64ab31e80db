/*
 * Groups an excursion's images and other media; either list may be missing, and then it defaults
 * to null.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse

data class MediaGroupNetwork(
    @JsonProperty("images") val images: List<ImageResponse>? = null,
    @JsonProperty("media") val media: List<MediaNetwork>? = null,
)

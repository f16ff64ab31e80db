/*
 * Wraps an optional, mutable list of images read from the JSON key images.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse

data class CarouselResponse(
    @param:JsonProperty("images")
    var images: List<ImageResponse>? = null
)

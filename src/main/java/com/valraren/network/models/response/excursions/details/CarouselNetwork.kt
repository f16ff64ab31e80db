/*
 * One carousel entry of excursion details: an optional image and optional text, either of which
 * may be null; the JSON key image fills imageResponse.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.network.models.response.common.text.TextItemsNetwork

data class CarouselNetwork(
    @JsonProperty("image") val imageResponse: ImageResponse?,
    @JsonProperty("text") val text: TextItemsNetwork?
)

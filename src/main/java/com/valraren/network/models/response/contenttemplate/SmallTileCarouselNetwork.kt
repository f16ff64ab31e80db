/*
 * Jackson-mapped carousel block with a required title and carousel list; subTitle defaults to null
 * and priority to -1.
 */
package com.valraren.network.models.response.contenttemplate

import com.fasterxml.jackson.annotation.JsonProperty

data class SmallTileCarouselNetwork(
    @JsonProperty("priority") val priority: Int = -1,
    @JsonProperty("title") val title: String,
    @JsonProperty("subTitle") val subTitle: String? = null,
    @JsonProperty("carousel") val carousel: List<CarouselNetwork>
)

/*
 * Jackson model for a carousel section that holds a list of LargeCarouselNetwork cards along with
 * its colors and priority.
 */
package com.valraren.network.models.response.contenttemplate

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Carousel has no default, so every instance needs a list; colors default to empty strings and
 * priority to -1.
 */
data class LargeCardCarouselNetwork(
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("priority") val priority: Int = -1,
    @JsonProperty("backgroundColor") val backgroundColor: String = "",
    @JsonProperty("textColor") val textColor: String = "",
    @JsonProperty("carousel") val carousel: List<LargeCarouselNetwork>
)

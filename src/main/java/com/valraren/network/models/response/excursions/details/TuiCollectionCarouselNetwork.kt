/*
 * Binds a titled carousel section from JSON; the title, the subtitle and the CarouselNetwork item
 * list may each be null.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class TuiCollectionCarouselNetwork(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("subtitle")
    val subtitle: String?,
    @JsonProperty("carousel")
    val carousel: List<CarouselNetwork>?,
)

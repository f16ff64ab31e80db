/*
 * Holds a title, a subtitle and a Carousel list, and any of the three may be null, the list
 * included.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class TuiCollectionCarousel(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("subtitle")
    val subtitle: String?,
    @JsonProperty("carousel")
    val carousel: List<Carousel>?
)

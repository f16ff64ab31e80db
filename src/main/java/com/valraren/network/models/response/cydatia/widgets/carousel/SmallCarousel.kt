/*
 * Same fields as LargeCarousel, holding Item entries; the two are told apart only by type.
 */
package com.valraren.network.models.response.cydatia.widgets.carousel

import com.fasterxml.jackson.annotation.JsonProperty

data class SmallCarousel(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("items")
    val items: List<Item>
)

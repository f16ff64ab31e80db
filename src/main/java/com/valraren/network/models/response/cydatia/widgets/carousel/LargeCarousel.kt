/*
 * Binds a titled, identified carousel and its list of Item entries from same-named JSON keys.
 */
package com.valraren.network.models.response.cydatia.widgets.carousel

import com.fasterxml.jackson.annotation.JsonProperty

data class LargeCarousel(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("items")
    val items: List<Item>
)

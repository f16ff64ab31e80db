/*
 * Holds a carousel widget with an id, a title and a list of shared Item entries.
 */
package com.valraren.tda.components.cydatia.models.db.widgets.carousel

import com.fasterxml.jackson.annotation.JsonProperty

data class LargeCarousel(

    @JsonProperty("id")
    val id: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("items")
    val items: List<Item>

)

/*
 * Has the same fields and JSON keys as LargeCarousel, with entries of the shared Item type.
 */
package com.valraren.tda.components.cydatia.models.db.widgets.carousel

import com.fasterxml.jackson.annotation.JsonProperty

data class SmallCarousel(

    @JsonProperty("id")
    val id: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("items")
    val items: List<Item>

)

/*
 * One carousel entry bound from same-named JSON keys; subtitle is the only nullable field.
 */
package com.valraren.network.models.response.cydatia.widgets.carousel

import com.fasterxml.jackson.annotation.JsonProperty

data class Item(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("subtitle")
    val subtitle: String?,
    @JsonProperty("image")
    val image: String,
    @JsonProperty("target")
    val target: String
)

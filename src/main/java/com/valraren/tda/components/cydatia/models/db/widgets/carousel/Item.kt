/*
 * Holds one carousel entry, bound by Jackson to JSON keys of the same names.
 */
package com.valraren.tda.components.cydatia.models.db.widgets.carousel

import com.fasterxml.jackson.annotation.JsonProperty

data class Item(

    @JsonProperty("title")
    val title: String,
    @JsonProperty("subTitle")
    val subTitle: String?,
    @JsonProperty("image")
    val image: String,
    @JsonProperty("target")
    val target: String

)

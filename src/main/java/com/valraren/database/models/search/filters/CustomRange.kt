/*
 * Holds one custom range filter, an ordered, titled group of selectable items that may point to a
 * template.
 */
package com.valraren.database.models.search.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All properties are mutable and default to null.
 */
data class CustomRange(
    @JsonProperty("id")     var id       : String?                 = null,
    @JsonProperty("title")  var title    : String?                 = null,
    @JsonProperty("items")  var items    : MutableList<CustomRangeItem>? = null,
    @JsonProperty("template") var template : Template?                 = null,
    @JsonProperty("order")  var order    : Int?                    = null
)

/*
 * Holds one entry of a custom range, with its boolean value and two boolean flags.
 */
package com.valraren.database.models.search.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON keys "name" and "isDefault" map to title and isOriginalDefault.
 */
data class CustomRangeItem(
    @JsonProperty("id")     var id     : String? = null,
    @JsonProperty("name")   var title  : String? = null,
    @JsonProperty("value")  var value  : Boolean,
    @JsonProperty("isFromUser")   var isFromUser: Boolean,
    @JsonProperty("isDefault")           var isOriginalDefault: Boolean
)

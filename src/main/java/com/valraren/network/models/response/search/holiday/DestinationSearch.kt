package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.search.holiday.config.SelectionItem

/**
 * destination search response model
 */
data class DestinationSearch(
    @JsonProperty("id")
    var id: String,
    @JsonProperty("name")
    var name: String,
    @JsonProperty("priority")
    var priority: Int = 0,
    @JsonProperty("items")
    var selectionItems: List<SelectionItem>? = null
)

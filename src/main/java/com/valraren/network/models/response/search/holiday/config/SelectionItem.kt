/*
 * Jackson-mapped selectable item: id and name default to empty strings, while type and
 * selectionType default to null.
 */
package com.valraren.network.models.response.search.holiday.config

import com.fasterxml.jackson.annotation.JsonProperty

data class SelectionItem(
    @JsonProperty("id")
    var id: String = "",
    @JsonProperty("name")
    var name: String = "",
    @JsonProperty("type")
    var type: String? = null,
    @JsonProperty("selectionType")
    var selectionType: String? = null
)

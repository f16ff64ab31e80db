/*
 * Holds a titled list of text strings mapped from JSON, where textFormat defaults to plain and
 * items to an empty list.
 */
package com.valraren.database.models.common.text

import com.fasterxml.jackson.annotation.JsonProperty

data class TextItemsNetwork(
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("textFormat") val textFormat: String = "plain",
    @JsonProperty("items") val items: List<String> = listOf(),
    @JsonProperty("icon") val icon: String? = null,
)

package com.valraren.database.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A simple definition to contain a text block that may have a title, text and icon
 */
data class TextItems(
    @JsonProperty("title")
    val title: String? = null,

    @JsonProperty("textFormat")
    val textFormat: String = "plain",

    @JsonProperty("items")
    val items: List<String> = emptyList(),

    @JsonProperty("icon")
    val icon: String? = null
)

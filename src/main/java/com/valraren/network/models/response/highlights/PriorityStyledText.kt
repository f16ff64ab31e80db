/*
 * Holds one piece of text with a numeric priority and its text and background colours, all read
 * from JSON through Jackson.
 */
package com.valraren.network.models.response.highlights

import com.fasterxml.jackson.annotation.JsonProperty

data class PriorityStyledText(
    @JsonProperty("priority")
    val priority: Int,
    @JsonProperty("text")
    val text: String,
    @JsonProperty("textColor")
    val textColor: String,
    @JsonProperty("backgroundColor")
    val backgroundColor: String
)

/*
 * Maps a headline block's title, colors and optional text lines from JSON through Jackson property
 * names.
 */
package com.valraren.network.models.response.contenttemplate

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Colors stay raw strings; textFormat and text are null and priority is -1 when not passed.
 */
data class HeadlineBlockNetwork(
    @JsonProperty("priority") val priority: Int = -1,
    @JsonProperty("titleText") val titleText: String,
    @JsonProperty("backgroundColor") val backgroundColor: String,
    @JsonProperty("textColor") val textColor: String,
    @JsonProperty("textFormat") val textFormat: String? = null,
    @JsonProperty("text") val text: List<String>? = null
)

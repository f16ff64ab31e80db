/*
 * Jackson model for one section item with a title, text, optional icon and priority.
 */
package com.valraren.network.models.response.contenttemplate

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only title and text lack defaults; icon is null and priority is -1 when not passed.
 */
data class SectionBlockItemNetwork(
    @JsonProperty("priority") val priority: Int = -1,
    @JsonProperty("title") val title: String,
    @JsonProperty("icon") val icon: String? = null,
    @JsonProperty("text") val text: String
)

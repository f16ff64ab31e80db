/*
 * Jackson-mapped title block: required title text, with priority defaulting to -1.
 */
package com.valraren.network.models.response.contenttemplate

import com.fasterxml.jackson.annotation.JsonProperty

data class Title(
    @JsonProperty("priority")
    val priority: Int = -1,
    @JsonProperty("title")
    val title: String,
)

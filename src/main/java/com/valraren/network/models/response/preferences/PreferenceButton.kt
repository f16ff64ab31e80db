/*
 * A titled button that points to a target URL; its type is a free string, not an enum.
 */
package com.valraren.network.models.response.preferences

import com.fasterxml.jackson.annotation.JsonProperty

data class PreferenceButton(
    @JsonProperty("title") val title: String,
    @JsonProperty("targetURL") val targetURL: String,
    @JsonProperty("type") val type: String
)

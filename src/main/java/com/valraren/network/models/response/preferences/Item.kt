/*
 * One linked entry, used in both headers and sections: a title, a target URL and an optional icon.
 */
package com.valraren.network.models.response.preferences

import com.fasterxml.jackson.annotation.JsonProperty

data class Item(
    @JsonProperty("title") val title: String,
    @JsonProperty("targetURL") val targetURL: String,
    @JsonProperty("iconURL") val iconURL: String?
)

/*
 * Jackson-mapped section block: a required title and item list, with priority defaulting to -1.
 */
package com.valraren.network.models.response.contenttemplate

import com.fasterxml.jackson.annotation.JsonProperty

data class SectionBlockNetwork(
    @JsonProperty("priority") val priority: Int = -1,
    @JsonProperty("title") val title: String,
    @JsonProperty("items") val items: List<SectionBlockItemNetwork>
)

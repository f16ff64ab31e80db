/*
 * Maps a JSON list block: an optional style and optional entry strings.
 */
package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty

data class InterimList(
    @JsonProperty("style")
    val style: String? = null,
    @JsonProperty("entries")
    val entries: List<String>? = null
)

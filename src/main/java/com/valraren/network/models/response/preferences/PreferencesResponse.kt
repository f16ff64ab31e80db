/*
 * The top-level preferences payload: one required header, then a list of sections.
 */
package com.valraren.network.models.response.preferences

import com.fasterxml.jackson.annotation.JsonProperty

data class PreferencesResponse(
    @JsonProperty("header") val header: Header,
    @JsonProperty("sections") var sections: List<Section> = emptyList()
)

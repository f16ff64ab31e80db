/*
 * A titled group of items and buttons; every field is nullable, so each may be missing and arrive
 * as null.
 */
package com.valraren.network.models.response.preferences

import com.fasterxml.jackson.annotation.JsonProperty

data class Section(
    @JsonProperty("title") val title: String?,
    @JsonProperty("iconURL") val iconURL: String?,
    @JsonProperty("items") val items: List<Item>?,
    @JsonProperty("buttons") val buttons: List<PreferenceButton>?
)

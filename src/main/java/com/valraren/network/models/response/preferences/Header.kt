/*
 * Holds the top of a preferences screen: a required title and cover image, plus an optional
 * subtitle, profile, button row and item list.
 */
package com.valraren.network.models.response.preferences

import com.fasterxml.jackson.annotation.JsonProperty

data class Header(
    @JsonProperty("title") val title: String,
    @JsonProperty("subtitle") val subtitle: String?,
    @JsonProperty("coverImageUrl") val coverImageUrl: String,
    @JsonProperty("profile") val profile: Profile?,
    @JsonProperty("buttons") val buttons: List<PreferenceButton>?,
    @JsonProperty("items") val items: List<Item>?
)

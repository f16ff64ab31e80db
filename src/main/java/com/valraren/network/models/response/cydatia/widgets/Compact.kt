/*
 * Jackson-mapped compact widget item: id and title are required, while subtitle, icon and iconURL
 * may be null.
 */
package com.valraren.network.models.response.cydatia.widgets

import com.fasterxml.jackson.annotation.JsonProperty

data class Compact(
    @JsonProperty("id") val id: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("subtitle") val subTitle: String?,
    @JsonProperty("icon") val icon: String?,
    @JsonProperty("iconURL") val iconURL: String?
)

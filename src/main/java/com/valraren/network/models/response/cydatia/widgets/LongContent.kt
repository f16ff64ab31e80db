/*
 * Jackson-mapped long-content widget item with the same fields as Compact; the JSON key subtitle
 * fills subTitle, and only id and title are required.
 */
package com.valraren.network.models.response.cydatia.widgets

import com.fasterxml.jackson.annotation.JsonProperty

data class LongContent(
    @JsonProperty("id") val id: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("subtitle") val subTitle: String?,
    @JsonProperty("icon") val icon: String?,
    @JsonProperty("iconURL") val iconURL: String?
)

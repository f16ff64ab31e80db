/*
 * Groups a list of text content under a key; `key` and `content` have no defaults, unlike `title`
 * and `icon`.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.text.TextContentResponse

data class InfoSection(
    @JsonProperty("key") val key: String,
    @JsonProperty("content") val content: List<TextContentResponse>,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("icon") val icon: String? = null
)

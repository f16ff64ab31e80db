/*
 * One message block within a MessageItem, whose id, type, description and icon strings are all
 * nullable.
 */
package com.valraren.network.models.response.booking.garda.messages

import com.fasterxml.jackson.annotation.JsonProperty

data class MessageSection(
    @JsonProperty("id") val id: String?,
    @JsonProperty("type") val type: String?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("icon") val icon: String?
)

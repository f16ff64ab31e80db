/*
 * Jackson model pairing the JSON messageList array, exposed as messageItems, with an image list;
 * both lists are nullable.
 */
package com.valraren.network.models.response.booking.garda.messages

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse

data class Message(
    @JsonProperty("messageList") val messageItems: List<MessageItem>?,
    @JsonProperty("images") val images: List<ImageResponse>?
)

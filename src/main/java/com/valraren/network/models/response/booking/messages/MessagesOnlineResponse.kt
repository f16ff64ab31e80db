/*
 * Wraps the message list read from the JSON key messageList. The mutable property defaults to
 * null.
 */
package com.valraren.network.models.response.booking.messages

import com.fasterxml.jackson.annotation.JsonProperty

data class MessagesOnlineResponse(
    @JsonProperty("messageList")
    var messagesList: MessageOnlineList? = null,
)

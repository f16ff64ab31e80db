/*
 * Groups the messages of one booking, identified by bookingId, with a timestamp. Each list element
 * is bound as a MessageOnline.
 */
package com.valraren.network.models.response.booking.messages

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class MessageOnlineList(
    @JsonProperty("bookingId")
    val bookingId: String,
    @JsonProperty("timestamp")
    val timestamp: Date,
    @JsonProperty("messages")
    val messages: List<MessageOnline>,
)

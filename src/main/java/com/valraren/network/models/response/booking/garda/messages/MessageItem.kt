/*
 * One entry of Message.messageItems: a nullable timestamp read from a string in the pattern
 * yyyy-MM-dd'T'HH:mm:ss, plus its message sections.
 */
package com.valraren.network.models.response.booking.garda.messages

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class MessageItem(
    @JsonProperty("timestamp") @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING) val timestamp: Date?,
    @JsonProperty("messages") val messages: List<MessageSection>?
)

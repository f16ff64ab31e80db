/*
 * Wraps one message body, which Jackson writes under the JSON key `sendMessage` rather than
 * `message`.
 */
package com.valraren.network.models.request

import com.fasterxml.jackson.annotation.JsonProperty

data class SendMessageRequest(
    @field:JsonProperty("sendMessage")
    val message: SendMessageBody
)

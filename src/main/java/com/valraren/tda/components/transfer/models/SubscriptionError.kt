/*
 * A live-tracking message that reports a failed subscription, with text from error_message and a
 * code read from the JSON field code into the property named status.
 */
package com.valraren.tda.components.transfer.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.valraren.tda.components.transfer.models.deserializer.LiveTrackingMessageSubscriptionErrorCodeDeserializer

@Keep
data class SubscriptionError(
    @param:JsonProperty("error_message") val errorMessage: String,
    @param:JsonProperty("code") val status: ErrorCode,
) : LiveTrackingMessage {
    /**
     * Jackson's default enum handling is not used; the custom deserializer decides which constant
     * each incoming code becomes.
     */
    @JsonDeserialize(using = LiveTrackingMessageSubscriptionErrorCodeDeserializer::class)
    enum class ErrorCode {
        ROUTE_DOESNT_EXIST,
        ROUTE_NOT_TRACKABLE,
        ROUTE_NOT_READY,
        ROUTE_ALREADY_FINISHED
    }
}

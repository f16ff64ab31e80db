/*
 * Jackson uses this class to turn a JSON string into a SubscriptionError.ErrorCode. It keeps the
 * first space-separated word, reads the number after "error", and maps 1 to 4 onto the four enum
 * values.
 */
package com.valraren.tda.components.transfer.models.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.valraren.tda.components.transfer.models.SubscriptionError

class LiveTrackingMessageSubscriptionErrorCodeDeserializer :
    StdDeserializer<SubscriptionError.ErrorCode>(SubscriptionError.ErrorCode::class.java) {

    private fun getEnumValueFromErrorCode(errorCode: String): SubscriptionError.ErrorCode? {
        // If the word does not contain "error", the whole word is parsed, so "3" also maps.
        // Non-numbers and numbers outside 1 to 4 give null.
        return when (errorCode.substringAfter("error").toIntOrNull()) {
            1 -> SubscriptionError.ErrorCode.ROUTE_DOESNT_EXIST
            2 -> SubscriptionError.ErrorCode.ROUTE_NOT_TRACKABLE
            3 -> SubscriptionError.ErrorCode.ROUTE_NOT_READY
            4 -> SubscriptionError.ErrorCode.ROUTE_ALREADY_FINISHED
            else -> null
        }
    }

    override fun deserialize(jsonParser: JsonParser, ctxt: DeserializationContext?): SubscriptionError.ErrorCode? {
        // Only the text before the first space counts; for example, "error2 not trackable" yields
        // ROUTE_NOT_TRACKABLE.
        return getEnumValueFromErrorCode(jsonParser.valueAsString.split(' ').first())
    }
}

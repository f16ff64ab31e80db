/*
 * Maps incoming strings onto flight directions, with UNKNOWN catching unmatched or missing values;
 * the nested Deserializer lets Jackson apply the same mapping.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

enum class DirectionType {
    INBOUND,
    OUTBOUND,
    UNKNOWN;

    companion object {
        fun fromString(type: String?): DirectionType {
            // The match is exact and case-sensitive, so "inbound" or null both yield UNKNOWN.
            return values().find { it.name == type } ?: UNKNOWN
        }
    }

    class Deserializer : JsonDeserializer<DirectionType>() {
        override fun deserialize(
            parser: JsonParser?,
            ctxt: DeserializationContext?
        ): DirectionType {
            // A null parser gives a null string, which becomes UNKNOWN.
            return fromString(parser?.valueAsString)
        }
    }
}

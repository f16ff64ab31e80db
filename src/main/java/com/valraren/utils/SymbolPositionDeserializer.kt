package com.valraren.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

/**
 * Deserializes the given string as symbol position
 * by ignoring case.
 *
 * @return corresponding symbol position,
 *         [SymbolPosition.UNKNOWN] in case of no match.
 */
internal class SymbolPositionDeserializer : JsonDeserializer<Any>() {
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): Any {
        // A null parser, a null string value or unmatched text all give UNKNOWN, so the result is
        // never null.
        return p?.valueAsString?.let { SymbolPosition.from(it) } ?: SymbolPosition.UNKNOWN
    }
}

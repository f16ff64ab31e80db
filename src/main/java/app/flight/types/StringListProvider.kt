package app.flight.types

import app.typeconverters.NullableListConverter
import com.fasterxml.jackson.core.type.TypeReference

/**
 *  Provides the Jackson type reference for a [List] of [String]
 */

class StringListProvider : NullableListConverter<String>() {
    override fun typeReference(): TypeReference<List<String>> =
        StringListTypeReference()

    /**
     * The subclass records List<String>, so elements deserialize as strings despite erasure.
     */
    class StringListTypeReference : TypeReference<List<String>>()
}

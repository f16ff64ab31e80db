/*
 * Binds MapConverter to String keys and values, which gives Room a nullable JSON map converter.
 */
package app.typeconverters

import com.fasterxml.jackson.core.type.TypeReference

class StringStringMapConverter : MapConverter<String, String>() {
    override fun typeReference(): TypeReference<Map<String, String>> = object : TypeReference<Map<String, String>>() {}
}

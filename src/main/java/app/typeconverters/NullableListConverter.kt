/*
 * Converts lists to and from JSON for Room while keeping null. Unlike ListConverter, missing or
 * unparseable input yields null rather than an empty list, and a failed serialization yields null
 * rather than an empty string.
 */
package app.typeconverters

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import java.io.IOException

abstract class NullableListConverter<Type> {
    abstract fun typeReference(): TypeReference<*>

    @TypeConverter
    fun fromJson(s: String?): List<Type>? {
        // Blank input is not filtered here, so it reaches the parser. An IOException from the
        // parser is logged and gives null.
        if (s != null) {
            try {
                @Suppress("UNCHECKED_CAST")
                return JsonUtils.parseJsonType(s, typeReference()) as List<Type>?
            } catch (e: IOException) {
                LoggerProvider.getLogger()
                    .log(NullableListConverter::class.java.simpleName, "exception parsing fromJson with exception: $e")
            }
        }
        return null
    }

    @TypeConverter
    fun toJson(list: List<Type?>?): String? {
        // A null list is handed to JsonUtils.toJson as it is. Only a JsonProcessingException turns
        // the result into null.
        try {
            return JsonUtils.toJson(list)
        } catch (e: JsonProcessingException) {
            LoggerProvider.getLogger()
                .log(NullableListConverter::class.java.simpleName, "exception parsing toJson: $e")
        }
        return null
    }
}

/*
 * Gives Room a two-way conversion between lists and JSON that never yields null. Subclasses supply
 * the element type through typeReference. fromJson falls back to an empty list and toJson falls
 * back to an empty string, and each logs any failure.
 */
package app.typeconverters

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import java.io.IOException

abstract class ListConverter<Type> {
    /**
     * Must describe a List of Type, because fromJson casts the parsed result to List<Type> without
     * a check.
     */
    abstract fun typeReference(): TypeReference<*>

    @TypeConverter
    fun fromJson(s: String?): List<Type> {
        // Null, empty or whitespace-only input such as "  " skips parsing and returns this empty
        // list. So does a null parse result, and so does an IOException, which includes Jackson's
        // JsonProcessingException.
        var list: List<Type> = emptyList()
        if (s != null && s.isNotBlank()) {
            try {
                @Suppress("UNCHECKED_CAST")
                list = JsonUtils.parseJsonType(s, typeReference()) as List<Type>? ?: emptyList()
            } catch (e: IOException) {
                LoggerProvider.getLogger()
                    .log(ListConverter::class.java.simpleName, "exception parsing fromJson with exception: $e")
            }
        }
        return list
    }

    @TypeConverter
    fun toJson(list: List<Type?>?): String {
        var s = ""
        try {
            s = JsonUtils.toJson(list)
        } catch (e: JsonProcessingException) {
            LoggerProvider.getLogger()
                .log(ListConverter::class.java.simpleName, "exception parsing toJson: $e")
        }
        // An empty string here means serialization failed and was logged.
        return s
    }
}

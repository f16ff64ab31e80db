/*
 * Gives Room a conversion between maps and JSON that keeps absence as null. A null string or a
 * null map returns null, and a parse or serialization failure is logged and also returns null.
 */
package app.typeconverters

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import java.io.IOException

abstract class MapConverter<K, V> {
    abstract fun typeReference(): TypeReference<Map<K, V>>

    @TypeConverter
    fun fromJson(s: String?): Map<K, V>? {
        // Only null is short-circuited. An empty or blank string still goes to the parser, and any
        // IOException it raises leads to null.
        if (s != null) {
            try {
                return JsonUtils.parseJsonType(s, typeReference())
            } catch (e: IOException) {
                LoggerProvider.getLogger()
                    .log(MapConverter::class.java.simpleName, "exception parsing fromJson with exception: $e")
            }
        }
        return null
    }

    @TypeConverter
    fun toJson(map: Map<K, V>?): String? {
        var s: String? = null
        if (map != null) {
            try {
                s = JsonUtils.toJson(map)
            } catch (e: JsonProcessingException) {
                LoggerProvider.getLogger()
                    .log(MapConverter::class.java.simpleName, "exception parsing toJson: $e")
            }
        }
        return s
    }
}

/*
 * Serializes one object of type T to a JSON string and back for Room. Subclasses only name the
 * target class through clazz, and failures in either direction are logged instead of thrown.
 */
package app.typeconverters

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.JsonProcessingException
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import java.io.IOException

abstract class ObjectJsonConverter<T> {
    @TypeConverter
    fun fromJson(json: String?): T? {
        var response: T? = null
        try {
            // Null or empty input returns null without parsing, while whitespace-only input is
            // still parsed.
            if (!json.isNullOrEmpty()) {
                response = JsonUtils.parseJson(json, clazz())
            }
        } catch (e: IOException) {
            LoggerProvider.getLogger()
                .log(ObjectJsonConverter::class.java.simpleName, "exception parsing fromJson with exception $e")
        }
        return response
    }

    @TypeConverter
    fun toJson(data: T?): String {
        var s = ""
        try {
            s = JsonUtils.toJson(data)
        } catch (e: JsonProcessingException) {
            LoggerProvider.getLogger()
                .log(ObjectJsonConverter::class.java.simpleName, "exception parsing toJson: $e")
        }
        // An empty string here means serialization failed and was logged.
        return s
    }

    /**
     * Class<out T> lets a subclass supply a subtype of T to parse into.
     */
    abstract fun clazz(): Class<out T>
}

/*
 * Reads a JSON object of string keys and string values into a map for Room. Only this reading
 * direction is defined here.
 */
package app.typeconverters

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import java.io.IOException

class StringMapConverter {
    @TypeConverter
    fun fromJson(s: String?): Map<String, String>? {
        var response: Map<String, String>? = null
        // Null input returns null. A parse failure is logged with an empty tag and the full raw
        // input, and it also returns null.
        if (s != null) {
            try {
                response = JsonUtils.parseJsonType<Map<String, String>>(s, object : TypeReference<Map<String, String>>() {})
            } catch (e: IOException) {
                LoggerProvider.getLogger().log("", "exception parsing fromJson: $s with exception $e")
            }
        }
        return response
    }
}

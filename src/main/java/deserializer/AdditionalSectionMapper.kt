package deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads a booking date as the wall-clock time it shows, in the device's zone: any offset or zone
 * after the time is ignored, since the zone of such a date arrives beside it in its own field.
 * "2024-05-01T10:30:00+02:00" reads as 10:30 local; "2024-05-01" as midnight; a number as epoch
 * milliseconds. An empty text gives null.
 */
class AdditionalSectionMapper : StdDeserializer<Date>(Date::class.java) {

    override fun deserialize(parser: JsonParser, context: DeserializationContext): Date? {
        if (parser.currentToken == JsonToken.VALUE_NUMBER_INT) {
            return Date(parser.longValue)
        }
        val text = parser.valueAsString?.trim().orEmpty()
        if (text.isEmpty()) return null
        val dateTime = text.take(DATE_TIME_LENGTH)
        return try {
            if (dateTime.length == DATE_TIME_LENGTH) {
                SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).parse(dateTime)
            } else {
                SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text.take(DATE_LENGTH))
            }
        } catch (e: ParseException) {
            context.handleWeirdStringValue(Date::class.java, text, e.message) as Date?
        }
    }

    private companion object {
        const val DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
        const val DATE_PATTERN = "yyyy-MM-dd"
        const val DATE_TIME_LENGTH = 19
        const val DATE_LENGTH = 10
    }
}

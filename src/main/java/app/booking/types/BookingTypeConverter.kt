/*
 * Room type converter that turns a stored string into a BookingType via fromString and passes null
 * through as null.
 */
package app.booking.types

import androidx.room.TypeConverter
import com.valraren.tda.data.models.booking.BookingType

class BookingTypeConverter {
    @TypeConverter
    fun toBookingType(value: String?): BookingType? {
        return if (value != null) {
            BookingType.fromString(value)
        } else null
    }
}

/*
 * Tells ObjectJsonConverter to convert BookingPreferences by passing the plain class, which is
 * enough because the type has no generic parameters.
 */
package app.serialization.types

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.booking.garda.BookingPreferences

class BookingPreferencesType : ObjectJsonConverter<BookingPreferences?>() {

    override fun clazz(): Class<BookingPreferences> {
        return BookingPreferences::class.java
    }
}

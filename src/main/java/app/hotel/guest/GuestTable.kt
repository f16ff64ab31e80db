/*
 * Specialises ObjectJsonConverter for Guest, with clazz giving the base Guest's class.
 */
package app.hotel.guest

import app.typeconverters.ObjectJsonConverter
import com.valraren.tda.data.storage.provider.tables.hotel.models.Guest

class GuestTable : ObjectJsonConverter<Guest>() {

    override fun clazz(): Class<Guest> = Guest::class.java
}

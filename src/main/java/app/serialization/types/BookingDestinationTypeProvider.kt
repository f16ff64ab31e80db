/*
 * Gives NullableListConverter a TypeReference for List<BookingDestination>?; a new instance of the
 * subclass is created on every typeReference() call and carries the generic element type that
 * erasure would otherwise drop.
 */
package app.serialization.types

import app.typeconverters.NullableListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.database.models.booking.destination.BookingDestination

class BookingDestinationTypeProvider : NullableListConverter<BookingDestination>() {

    override fun typeReference(): TypeReference<List<BookingDestination>?> =
        BookingDestinationListType()

  /**
   * this internal class represents a TypeReference.
   */
    internal class BookingDestinationListType : TypeReference<List<BookingDestination>?>()
}

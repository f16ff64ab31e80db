/*
 * Binds the ObjectJsonConverter base to GenericBooking by returning GenericBooking's class from
 * clazz.
 */
package app.booking.types

import com.valraren.network.models.response.booking.GenericBooking
import app.typeconverters.ObjectJsonConverter

class GenericBookingType : ObjectJsonConverter<GenericBooking>() {
    override fun clazz(): Class<GenericBooking> = GenericBooking::class.java
}

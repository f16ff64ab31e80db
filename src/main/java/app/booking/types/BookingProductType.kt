/*
 * Binds the ObjectJsonConverter base to BookingProduct by returning BookingProduct's class from
 * clazz.
 */
package app.booking.types

import com.valraren.network.models.response.booking.garda.bookingproduct.BookingProduct
import app.typeconverters.ObjectJsonConverter

class BookingProductType : ObjectJsonConverter<BookingProduct>() {
    override fun clazz(): Class<BookingProduct> = BookingProduct::class.java
}

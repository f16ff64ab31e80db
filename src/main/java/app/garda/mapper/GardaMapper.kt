/*
 * Converts a stored GardaData record into the network Garda model. It copies the booking reference
 * and status and passes the booking list to BookingMapper.toBookings.
 */
package app.garda.mapper

import app.booking.mapper.BookingMapper
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.tda.data.storage.provider.tables.garda.GardaData

class GardaMapper(
    val priceMapper: BookingMapper
) {
    fun toGarda(gardaData: GardaData): Garda {
        val garda = gardaData.garda

        return com.valraren.network.models.response.booking.garda.Garda(
            bookingRef = garda.bookingReference,
            status = garda.status,
            bookings = priceMapper.toBookings(gardaData.bookingList)
        )
    }
}

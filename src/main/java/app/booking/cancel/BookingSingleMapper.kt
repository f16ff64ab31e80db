package app.booking.cancel

import app.mapping2.MappingFunction
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.data.models.api.booking.isCancelled
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
/**
 * Shared function for the booking stream: type 0 maps a loaded booking,
 * any other type falls back after an error.
 */
class BookingSingleMapper(
    val outerThis: BookingRepositoryGateway,
    val type: Int
) : Function<Any, Any> {

    /**
     * Type 0 casts its input to Booking, so any other input throws ClassCastException. A cancelled
     * booking gets the same fallback as the error path, and other bookings are mapped by
     * MappingFunction type 10.
     */
    override fun apply(o: Any): Any {
        return when (type) {
            0 -> {
                val booking = o as Booking
                if (booking.isCancelled()) outerThis.fallbackBooking() else SingleMap(
                    Single.just(booking),
                    MappingFunction(outerThis.bookingRepository, 10)
                )
            }
            else -> outerThis.fallbackBooking()
        }
    }
}

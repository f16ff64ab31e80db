package hotelfunctions

import com.valraren.network.models.response.booking.BookingResponse
import io.reactivex.functions.Function

/**
 * Shared Rx steps of the hotel screens.
 */
object HotelFunctions {

    /**
     * Takes the reservation code from the booking summary of a fetched booking. A response
     * without a summary fails the step, so a following onErrorReturn can supply its own code.
     */
    @JvmField
    val BOOKING_MAPPER = Function<BookingResponse, String> { response ->
        response.genericBooking?.reservationCode
            ?: throw NoSuchElementException("The booking response has no booking summary")
    }
}

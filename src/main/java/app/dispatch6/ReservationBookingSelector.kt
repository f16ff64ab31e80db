package app.dispatch6

import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.data.models.api.booking.cyrovia
import io.reactivex.functions.Function

/**
 * Picks the part of a booking response that belongs to one reservation code. R8 had merged these
 * mappings into a library class (constraintlayout core state a_2); [kind] selects the part.
 */
class ReservationBookingSelector(
    @JvmField val reservationCode: String?,
    @JvmField val kind: Int,
) : Function<Any, Any> {

    /**
     * Kind 6 gives the ancillaries of the reservation, empty when it is not in the response.
     */
    override fun apply(value: Any): Any {
        val garda = (value as BookingResponse).garda
        return when (kind) {
            6 -> garda.cyrovia(reservationCode)
            else -> throw IllegalArgumentException("No mapping with kind $kind")
        }
    }
}

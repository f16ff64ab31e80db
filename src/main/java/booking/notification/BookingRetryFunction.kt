package booking.notification

import com.valraren.network.models.response.booking.garda.Booking
import io.reactivex.functions.Function

class BookingRetryFunction(private val owner: NotificationRegistrationManager,
                           private val i: Int
) : Function<Any, Any>{
    /**
     * Apply some calculation to the input value and return some other value.
     *
     * @param t the input value
     * @return the output value
     * @throws Exception on error
     */
    override fun apply(t: Any): Any {
        // Selector 0 registers with the paired token and booking. Any other selector expects a
        // Throwable and registers with nulls, which clears the stored token.
        return when (i) {
            0 -> {
                // This is an unchecked cast, and the input must be the Pair built by
                // TokenBookingCombiner.
                val pair = t as Pair<String?, Booking?>
                owner.registerForBooking(pair.first, pair.second)
            }
            else -> {
                t as Throwable
                owner.registerForBooking(null, null)
            }
        }
    }
}

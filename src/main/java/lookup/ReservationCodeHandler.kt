package lookup

import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProviderImpl
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Fallback for a reservation code that local storage could not resolve. The booking details are
 * fetched by the reservation code alone, and the booking reference of their garda becomes the
 * identifier's booking reference ("" when there is no garda). Without an account repository the
 * original error is passed on. [kind] is the dispatcher number the provider uses for this lookup.
 */
class ReservationCodeHandler(
    private val provider: BookingProviderImpl,
    private val reservationCode: String,
    private val kind: Int,
) : Function<Throwable, SingleSource<BookingIdentifier>> {

    override fun apply(error: Throwable): SingleSource<BookingIdentifier> {
        val repository = provider.accountRepository ?: return Single.error(error)
        return repository.fetchBookingDetails("", reservationCode, false)
            .map { response -> BookingIdentifier(response.garda?.bookingRef.orEmpty(), reservationCode) }
    }
}

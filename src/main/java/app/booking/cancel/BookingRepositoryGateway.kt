/*
 * Turns the current booking into a CountdownWidgetModel delivered as an RxJava Single. loadBooking
 * looks up the booking identifier, fetches the booking and hands each outcome to
 * BookingSingleMapper, which calls back into fallbackBooking and bookingRepository on this
 * gateway, so both must stay publicly reachable.
 */
package app.booking.cancel

import app.countdown.CountdownWidgetModel
import app.network.client.ApiClientHolder
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.data.auth.BookingIdentifierRepository
import countdown.widget.BookingCountdownMapper
import com.valraren.network.models.response.booking.garda.Booking
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class BookingRepositoryGateway(
    val authRepository: BookingIdentifierRepository,
    val accountRepository: BookingDetailsRepository,
    apiClientHolder: ApiClientHolder,
    val bookingRepository: BookingCountdownMapper
) {

    /**
     * Maps a null booking through bookingRepository.mapToDomain when this method is called, not on
     * subscribe, because Single.just takes a value that has already been computed.
     */
    fun fallbackBooking(): Single<CountdownWidgetModel> =
        Single.just(bookingRepository.mapToDomain(null))

    /**
     * Loads the current booking into the widget model. Without a current booking, and whenever
     * loading fails, the model of a null booking is emitted instead.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadBooking(): Single<CountdownWidgetModel> {
        // The identifier is read at call time; if it is null, the fallback model is returned and
        // no fetch is made.
        val identifier = authRepository.getCurrentBooking() ?: return fallbackBooking()
        // Mapper type 0 handles a loaded booking, giving the fallback when it is cancelled and the
        // mapped model otherwise, while type 1 replaces any error; the casts are needed because
        // BookingSingleMapper is declared as Function<Any, Any>.
        return accountRepository.fetchBookingWithFallback(identifier)
            .flatMap(BookingSingleMapper(this, 0) as Function<Booking, SingleSource<CountdownWidgetModel>>)
            .onErrorResumeNext(BookingSingleMapper(this, 1) as Function<Throwable, SingleSource<CountdownWidgetModel>>)
    }
}

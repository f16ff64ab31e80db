package app.booking.cancel

import app.countdown.CountdownWidgetModel
import app.network.client.ApiClientHolder
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.data.auth.BookingIdentifierRepository
import countdown.widget.BookingCountdownMapper
import io.reactivex.Single

class BookingRepositoryGateway(
    val authRepository: BookingIdentifierRepository,
    val accountRepository: BookingDetailsRepository,
    apiClientHolder: ApiClientHolder,
    val bookingRepository: BookingCountdownMapper
) {

    /**
     * Maps a null booking into the widget model. BookingSingleMapper uses this for cancelled
     * bookings and for the error path.
     */
    fun fallbackBooking(): Single<CountdownWidgetModel> =
        Single.just(bookingRepository.mapToDomain(null))
}

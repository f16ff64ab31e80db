package checkin

import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.alrania.viewmodels.DestinationFunctionDispatcher
import com.valraren.tda.components.flight.model.FlightDirection
import com.valraren.tda.components.flight.model.inner.CheckInState
import com.valraren.tda.components.flight.repository.CheckInCompletableMapper
import com.valraren.tda.components.flight.repository.CheckInRepositoryImpl
import com.valraren.tda.components.flight.repository.FlightDirectionConverter
import com.valraren.tda.components.flight.repository.FlightRepositoryImpl
import app.dispatch3.CallbackDispatcher
import io.reactivex.Completable
import io.reactivex.Single

class FlightCheckInUseCase(
    internal val flightRepository: FlightRepositoryImpl,
    private val checkInRepository: CheckInRepositoryImpl
) {

    /**
     * Marks the booking's check-in as loading, then performs the check-in,
     * passing the surname unless refreshing.
     */
    fun performCheckIn(
        hasRefresh: Boolean,
        bookingId: String,
        surname: String?
    ): Completable {
        val repository = checkInRepository
        // The surname call is used only on a first load with a non-empty surname; a refresh, or a
        // null or empty surname, falls back to the booking-only call.
        val source = if (!hasRefresh && !surname.isNullOrEmpty()) {
            repository.api.checkInWithSurname(bookingId, surname)
                .map(DestinationFunctionDispatcher.surnameCheckInMapper)
                .flatMapCompletable(CheckInCompletableMapper(repository, bookingId, 0))
                .onErrorResumeNext(CallbackDispatcher(repository, bookingId, surname, 15))
        } else {
            repository.api.checkIn(bookingId)
                .map(DestinationFunctionDispatcher.checkInMapper)
                .flatMapCompletable(CheckInCompletableMapper(repository, bookingId, 0))
                .onErrorResumeNext(CallbackDispatcher(repository, bookingId, null, 15))
        }
        // andThen subscribes to the check-in only after this completes, so LOADING is stored
        // before the request starts; an error here ends the chain and the check-in never runs.
        val loading = repository.dao.updateCheckInState(bookingId, CheckInState.LOADING.name)
        return loading.andThen(source)
    }

    /**
     * Gets the flight directions of a booking,
     * passing the surname unless refreshing.
     */
    fun getFlightDirections(
        hasRefresh: Boolean,
        bookingId: String,
        surname: String?
    ): Single<List<FlightDirection>> {
        val repository = flightRepository
        // Same rule as performCheckIn: the surname is used only when not refreshing and it is
        // non-empty, and only that branch passes it on to CallbackDispatcher.
        return when {
            !hasRefresh && !surname.isNullOrEmpty() -> repository.api.getFlightsWithSurname(
                bookingId,
                surname
            )
                .map(FlightDirectionConverter(repository, 2))
                .flatMap(MultiFunctionCallback(repository, bookingId, 22))
                .onErrorResumeNext(CallbackDispatcher(repository, bookingId, surname, 16))
            else -> repository.api.getFlightDirections(bookingId)
                .map(FlightDirectionConverter(repository, 0))
                .flatMap(MultiFunctionCallback(repository, bookingId, 22))
                .onErrorResumeNext(CallbackDispatcher(repository, bookingId, null, 16))
        }
    }
}

/*
 * Wraps two repositories in reactive pipelines for one booking. One pipeline marks the booking's
 * check-in as loading and then fetches and applies check-in directions; the other fetches flight
 * directions. Both methods use the same test to choose between a surname-keyed API call and a
 * booking-only call. Each maps the response, passes it to a mapper built on the repository, and
 * sends any error to a CallbackDispatcher that receives the surname only on the surname path.
 * Nothing runs until the returned Completable or Single is subscribed.
 */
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
import io.reactivex.SingleSource
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class FlightCheckInUseCase(
    internal val flightRepository: FlightRepositoryImpl,
    private val checkInRepository: CheckInRepositoryImpl
) {

    /**
     * Marks the booking's check-in as loading, then performs the check-in,
     * passing the surname unless refreshing.
     */
    @Suppress("UNCHECKED_CAST")
    fun performCheckIn(
        hasRefresh: Boolean,
        bookingId: String,
        surname: String?
    ): Completable {
        val repository = checkInRepository
        // The surname path is taken only when not refreshing and the surname is non-null and
        // non-empty. For example, hasRefresh=false with surname="" falls to the booking-only call,
        // and so does any call with hasRefresh=true.
        val source = if (!hasRefresh && !surname.isNullOrEmpty()) {
            repository.api.getFlightCheckInDirection(bookingId, surname)
                .map(DestinationFunctionDispatcher.singleDirectionListMapper)
                .flatMapCompletable(CheckInCompletableMapper(repository, bookingId, 0) as Function<Any?, CompletableSource>)
                .onErrorResumeNext(CallbackDispatcher(repository, bookingId, surname, 15) as Function<Throwable, CompletableSource>)
        } else {
            repository.api.getCheckInDirections(bookingId)
                .map(DestinationFunctionDispatcher.flightDirectionsMapper)
                .flatMapCompletable(CheckInCompletableMapper(repository, bookingId, 0) as Function<Any?, CompletableSource>)
                .onErrorResumeNext(CallbackDispatcher(repository, bookingId, null, 15) as Function<Throwable, CompletableSource>)
        }
        // The state write is built after source but runs first. andThen subscribes to source only
        // once the LOADING update completes, so if that update fails the check-in request is never
        // made.
        val loading = repository.dao.updateCheckInState(bookingId, CheckInState.LOADING.name)
        return loading.andThen(source)
    }

    /**
     * Gets the flight directions of a booking,
     * passing the surname unless refreshing.
     */
    @Suppress("UNCHECKED_CAST")
    fun getFlightDirections(
        hasRefresh: Boolean,
        bookingId: String,
        surname: String?
    ): Single<List<FlightDirection>> {
        val repository = flightRepository
        return when {
            // Same condition as performCheckIn. The surname branch converts with
            // FlightDirectionConverter(repository, 2) and the booking-only branch with argument 0.
            // Both share the flatMap step, and the error fallback differs only in whether the
            // surname reaches CallbackDispatcher.
            !hasRefresh && !surname.isNullOrEmpty() -> repository.api.getFlightDetailsDirection(
                bookingId,
                surname
            )
                .map(FlightDirectionConverter(repository, 2))
                .flatMap(MultiFunctionCallback(repository, bookingId, 22) as Function<Any, SingleSource<List<FlightDirection>>>)
                .onErrorResumeNext(CallbackDispatcher(repository, bookingId, surname, 16) as Function<Throwable, SingleSource<List<FlightDirection>>>)
            else -> repository.api.getFlightDirections(bookingId)
                .map(FlightDirectionConverter(repository, 0))
                .flatMap(MultiFunctionCallback(repository, bookingId, 22) as Function<Any, SingleSource<List<FlightDirection>>>)
                .onErrorResumeNext(CallbackDispatcher(repository, bookingId, null, 16) as Function<Throwable, SingleSource<List<FlightDirection>>>)
        }
    }
}

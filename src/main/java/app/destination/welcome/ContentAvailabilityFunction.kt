package app.destination.welcome

import com.valraren.network.models.response.destinations.destination.AlraNiaAvailabilityResponse
import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.functions.Function

/**
 * Mode 0 loads the destination for the available content id;
 * any other mode loads it with an empty id after an error.
 */
class ContentAvailabilityFunction(
    val interactor: AlraNiaInteractor,
    val bookingIdentifier: BookingIdentifier,
    val mode: Int,
) : Function<Any, Any> {

    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> {
                val response = o as AlraNiaAvailabilityResponse
                // The content id comes from the availability response, not from the caller.
                interactor.getDestination(response.contentId, bookingIdentifier.reservationCode)
            }
            else -> {
                // The error is only cast, never inspected, so every failure leads to the same load
                // with an empty id.
                o as Throwable
                interactor.getDestination("", bookingIdentifier.reservationCode)
            }
        }
    }
}

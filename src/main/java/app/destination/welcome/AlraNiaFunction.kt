/*
 * Acts as two RxJava stages for destination content, and the constructor used picks the branch,
 * not an argument. Mode 0 maps a BookingIdentifier to a Single of content: a known id goes
 * straight to the interactor, and a missing id is resolved through the availability endpoint. Mode
 * 1 maps a Throwable to the stored entity for the id, mapped by TaggedDispatcher, and passes a
 * failing read to ErrorSingleFunction along with the original error.
 */
package app.destination.welcome

import com.valraren.tda.data.auth.BookingIdentifier
import app.dispatch4.TaggedDispatcher
import io.reactivex.functions.Function
import io.reactivex.SingleSource
import com.valraren.network.models.response.destinations.destination.AlraNiaAvailabilityResponse
import com.valraren.network.models.response.destinations.destination.DestinationResponse
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleFlatMap
import app.profile2.ErrorSingleFunction

/**
 * Mode 0 resolves and loads the destination content for a booking;
 * mode 1 falls back to the cached content after an error.
 */
class AlraNiaFunction : Function<Any, Any> {
    val mode: Int
    val interactor: AlraNiaInteractor
    val destinationId: String?

    constructor(interactor: AlraNiaInteractor, destinationId: String?) {
        mode = 1
        this.interactor = interactor
        this.destinationId = destinationId
    }

    /**
     * This has the same parameter types as the other constructor in reverse order, so swapping the
     * arguments silently selects mode 0 instead of 1.
     */
    constructor(destinationId: String?, interactor: AlraNiaInteractor) {
        mode = 0
        this.destinationId = destinationId
        this.interactor = interactor
    }

    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> {
                val destinationId = this.destinationId
                val bookingIdentifier = o as BookingIdentifier
                if (destinationId.isNullOrBlank()) {
                    val availability = interactor.api.getAlraNiaAvailability(bookingIdentifier.reservationCode)
                    val content = SingleFlatMap(availability, ContentAvailabilityFunction(interactor, bookingIdentifier, 0) as Function<AlraNiaAvailabilityResponse, SingleSource<DestinationResponse>>)
                    // Any failure of the availability call or of the content load leads to a
                    // second load with an empty id through ContentAvailabilityFunction mode 1.
                    SingleResumeNext(content, ContentAvailabilityFunction(interactor, bookingIdentifier, 1) as Function<Throwable, SingleSource<DestinationResponse>>)
                } else {
                    interactor.getDestination(destinationId, bookingIdentifier.reservationCode)
                }
            }
            else -> {
                val destinationId = this.destinationId!!
                val error = o as Throwable
                val cached = SingleMap(interactor.dao.findById(destinationId), TaggedDispatcher(interactor, 14))
                SingleResumeNext(cached, ErrorSingleFunction(error))
            }
        }
    }
}

/*
 * Builds the details load for one destination, category and optional subcategory from a
 * BookingIdentifier. In mode 0 the network result is written to the cache through
 * DestinationActionHandler mode 0, and any failure switches to a fresh copy of this class in mode
 * 1 with the same keys. Mode 1 reads the cached entity back, maps it with DestinationEntityMapper,
 * and passes a failing read to ErrorSingleFunction together with the original error.
 */
package app.destination.welcome

import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.functions.Function
import io.reactivex.SingleSource
import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import app.profile2.ErrorSingleFunction

/**
 * Mode 0 loads destination details from the network and caches them;
 * any other mode falls back to the cached details after an error.
 */
class DestinationFetchFunction(
    val interactor: DestinationDetailsInteractor,
    val destinationId: String?,
    val category: String?,
    val subcategory: String?,
    val mode: Int,
) : Function<Any, Any> {

    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> {
                // destinationId and category must be non-null; the fallback repeats the same !!
                // checks.
                val destinationId = this.destinationId!!
                val category = this.category!!
                val subcategory = this.subcategory
                val bookingIdentifier = o as BookingIdentifier
                val reservationCode = bookingIdentifier.reservationCode
                val details = interactor.api.getDestinationDetails(destinationId, category, subcategory, reservationCode)
                // An exception in the cache write turns the success into an error, so it also
                // leads to the fallback.
                val cached = SingleDoOnSuccess(
                    details,
                    DestinationActionHandler(interactor, destinationId, category, subcategory, reservationCode, 0)
                )
                SingleResumeNext(cached, DestinationFetchFunction(interactor, destinationId, category, subcategory, 1) as Function<Throwable, SingleSource<DestinationDetailsResponse>>)
            }
            else -> {
                val destinationId = this.destinationId!!
                val category = this.category!!
                val subcategory = this.subcategory
                val error = o as Throwable
                // Without a subcategory the lookup uses a separate query on destination and
                // category only.
                val cached = if (subcategory != null) {
                    SingleMap(
                        interactor.dao.findByKeys(destinationId, category, subcategory),
                        DestinationEntityMapper(interactor, 0)
                    )
                } else {
                    SingleMap(
                        interactor.dao.findWithoutCategoryDetails(destinationId, category),
                        DestinationEntityMapper(interactor, 1)
                    )
                }
                SingleResumeNext(cached, ErrorSingleFunction(error))
            }
        }
    }
}

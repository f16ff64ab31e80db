/*
 * Rx error handler with two modes, chosen by which public constructor built it. Kind 0 recovers a
 * failed customer-account cancellation by deleting an accommodation through the accommodations
 * repository. Kind 1 retries a partially failed booking association for the retryable bookings
 * only. Every other error is emitted again unchanged.
 */
package app.account

import com.valraren.tda.components.auth.interactors.AssociateBookingsPartialFailure
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.components.excursions.fragments.temp.BookingDependencies
import com.valraren.tda.data.models.booking.PackageType
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * The untyped fields change meaning with kind. For kind 0, source is the PackageType and list is
 * the owning CustomerAccountBookingsSource. For kind 1, source is BookingDependencies and list is
 * the bookings list. The casts in apply rely on that pairing.
 */
class ErrorFallbackFunction internal constructor(
    private val kind: Int,
    private val isEnabled: Boolean,
    private val reference: String,
    private val source: Any?,
    private val list: Any?
) : Function<Throwable, Any> {

    /**
     * Always sets isEnabled to true, so kind 1 retries whenever the error qualifies.
     */
    constructor(
        bookingDependencies: BookingDependencies,
        preparedToken: String,
        bookingsList: List<*>
    ) : this(
        1,
        isEnabled = true,
        reference = preparedToken,
        source = bookingDependencies,
        list = bookingsList,
    )

    constructor(
        type: PackageType?,
        isMyBookingsShakaEnabled: Boolean,
        owner: CustomerAccountBookingsSource,
        bookingReference: String
    ) : this(
        0,
        isEnabled = isMyBookingsShakaEnabled,
        reference = bookingReference,
        source = type,
        list = owner,
    )

    /**
     * Kind 0 returns a Completable. Kind 1 returns whatever associateBookings returns, or a Single
     * error, so callers cast the result to the type they expect.
     */
    override fun apply(p1: Throwable): Any = when (kind) {
        0 -> {
            if (source as PackageType? == PackageType.ACCOMMODATION && !isEnabled) {
                (list as CustomerAccountBookingsSource).accommodationsRepository.deleteByReference(
                    reference
                )
            } else {
                Completable.error(p1)
            }
        }
        else -> {
            val bookingDependencies = source as BookingDependencies
            val bookings = list as List<*>
            // Retries only the bookings that the partial failure reports as retryable
            if (isEnabled && p1 is AssociateBookingsPartialFailure && p1.bookingIdsToRetry.isNotEmpty()) {
                bookingDependencies.bookingSource.associateBookings(
                    reference,
                    bookings.map { it as AssociateBookingModel }.filter { p1.bookingIdsToRetry.contains(it.bookingId) },
                )
            } else Single.error<Any>(p1)
        }
    }


}

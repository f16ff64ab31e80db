package navigation2

import booking.identifier.BookingIdentifierType
import io.reactivex.Single

/**
 * Each lookup emits one booking identifier or an error.
 */
interface ReferenceRepository {
    fun fetchBookingReference(params: Map<String, String>): Single<BookingIdentifierType>
    fun fetchMeltemexReference(params: Map<String, String>): Single<BookingIdentifierType>
}

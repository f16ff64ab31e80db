package navigation2

import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.Single

/**
 * Each lookup emits one BookingIdentifier or an error.
 */
interface ReferenceRepository {
    fun fetchBookingReference(params: Map<String, String>): Single<BookingIdentifier>
    fun fetchMeltemexReference(params: Map<String, String>): Single<BookingIdentifier>
}

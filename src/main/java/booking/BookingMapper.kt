/*
 * Acts as an Rx Function whose switchingField chooses one of two steps: with 0 it fetches a
 * booking through the owner's repository and maps the result with a nested mapper set to 1; with 1
 * it turns the response's documents for documentsKey into UI models.
 */
package booking

import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.api.booking.documents
import io.reactivex.functions.Function

class BookingMapper<T, R>(private val owner: BookingInteractor, private val documentsKey: String, private val switchingField: Int) : Function<T, R> {
    override fun apply(t: T & Any): R {
        // 0 fetches the booking for an identifier; any other value maps the fetched response's documents
        val tt: Any = when (switchingField) {
            0 -> owner.run {
                // Throws ClassCastException if the input is not a BookingIdentifier.
                t as BookingIdentifier
                // The nested mapper reuses the same owner and documentsKey, so the documents step
                // runs on the fetched response.
                bookingRemote.fetchBooking(t.bookingReference, t.reservationCode, isLHRequired = true).map(BookingMapper<BookingResponse, Any>(this, documentsKey, 1))
            }
            else -> owner.run {
                t as BookingResponse
                documentsMapper.toUiModels(t.garda.documents(documentsKey))
            }
        }
        // Unchecked cast: R must match the branch taken, the mapped fetch result for 0 and the
        // documents mapper's output otherwise.
        return tt as R
    }
}

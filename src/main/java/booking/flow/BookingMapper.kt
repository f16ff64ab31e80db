/*
 * Turns a booking identifier into a SingleMap over one of the parent interactor's sources, chosen
 * by kind. Kind 0 fetches booking details by booking reference and reservation code, then maps
 * them with BookingIdentifierMapper. Any other kind looks up complaints by reservation code, then
 * maps them with ComplaintsMapper.
 */
package booking.flow

import com.valraren.tda.components.account.repository.BookingIdentifierMapper
import com.valraren.tda.data.auth.BookingIdentifier
import app.complaints.ComplaintsMapper
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
class BookingMapper(val parent: BookingInteractor, val kind: Int) : Function<Any, Any> {
    override fun apply(identifier: Any): Any {
        // Only 0 selects the details repository, so any other value, such as 1 or -3, falls
        // through to the complaints lookup.
        return when (kind) {
            0 -> {
                // If the input is not a BookingIdentifier, this cast throws ClassCastException.
                identifier as BookingIdentifier
                SingleMap(
                    parent
                        .repository
                        .fetchBooking(identifier.bookingReference, identifier.reservationCode),
                    BookingIdentifierMapper(identifier, 2)
                )
            }

            else -> {
                identifier as BookingIdentifier
                SingleMap(
                    parent
                        .database
                        .complaintsDao.findByReservationCode(identifier.reservationCode),
                    ComplaintsMapper(parent.database, 1)
                )
            }
        }
    }
}

/*
 * Adapts the bookingMapper of BookingsRepositoryImpl to Rx callbacks, with kind choosing the apply
 * path. combine takes five zipped results, pairs the first two in a BookingCentricBookings and
 * maps everything into booking groups. apply maps DAO output into summaries.
 */
package app.account

import app.bookings.filterActiveBookings
import app.functions.QuintFunction
import com.valraren.tda.components.account.model.BookingCentricBookings
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.garda.GardaData
import io.reactivex.functions.Function

class BookingSwitchFunction(
    private val owner: BookingsRepositoryImpl,
    private val kind: Int,
) : QuintFunction<Any?, Any?, Any?, Any?, Any?, Any?>, Function<Any?, Any?> {
    override fun combine(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? = owner.bookingMapper.mapBookingGroups(
        BookingCentricBookings(p1 as List<GardaData>, p2 as List<Nothing>),
        p3 as List<Nothing>,
        p4 as List<Nothing>,
        p5 as BookingIdentifier,
    )

    override fun apply(p1: Any): Any? {
        return when (kind) {
            // Kind 1 expects a whole list of GardaData and keeps only active bookings. Any other
            // kind expects one GardaData, wraps it in a one-item list and keeps inactive bookings
            // too.
            1 -> (
                owner.bookingMapper.mapBookings(BookingCentricBookings(p1 as List<GardaData>, null))
            ).filterActiveBookings()
            else -> owner.bookingMapper.mapBookings(BookingCentricBookings(listOf(p1 as GardaData), null))
        }
    }
}

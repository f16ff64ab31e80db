/*
 * Adapts the customerAccountMapper of CustomerAccountBookingsSource to Rx callbacks. combine
 * builds booking groups from four zipped results. apply maps a booking list into summaries, with
 * kind choosing whether inactive bookings are dropped.
 */
package app.account

import app.bookings.filterActiveBookings
import app.functions.ListCombiner
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.customeraccount.CustomerAccountBooking
import io.reactivex.functions.Function

class CustomerAccountFunction(
    private val owner: CustomerAccountBookingsSource,
    private val kind: Int,
) : ListCombiner<Any?, Any?, Any?, Any?, Any?>, Function<Any?, Any?> {

    /**
     * Kind 0 and every kind other than 1 give the same unfiltered mapping; only kind 1 applies
     * filterActiveBookings.
     */
    override fun apply(p2: Any): Any? = when (kind) {
        0 -> owner.customerAccountMapper.mapBookings(p2 as List<CustomerAccountBooking>)
        1 -> (
            owner.customerAccountMapper.mapBookings(p2 as List<CustomerAccountBooking>)
        ).filterActiveBookings()
        else -> owner.customerAccountMapper.mapBookings(
            p2 as List<CustomerAccountBooking>,
        )
    }


    override fun combine(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = owner.customerAccountMapper.mapBookingGroups(
        p1 as List<CustomerAccountBooking>,
        p2 as List<Nothing>,
        p3 as List<Nothing>,
        p4 as BookingIdentifier,
    )
}

/*
 * Adapts the summaryMapper of BookingSummaryRepositoryImpl to Rx callbacks. combine casts four
 * zipped results and builds booking groups. apply maps one summaries response and keeps only the
 * active bookings.
 */
package app.account

import app.bookings.filterActiveBookings
import app.functions.ListCombiner
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.functions.Function

class BookingSummariesFunction(
    private val owner: BookingSummaryRepositoryImpl,
) : ListCombiner<Any?, Any?, Any?, Any?, Any?>, Function<Any?, Any?> {
    override fun combine(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = owner.summaryMapper.mapBookingGroups(
        p1 as BookingSummariesResponse,
        p2 as List<Nothing>,
        p3 as List<Nothing>,
        p4 as BookingIdentifier,
    )

    /**
     * Unlike combine, this path drops inactive bookings through filterActiveBookings after
     * mapping.
     */
    override fun apply(p1: Any): Any = owner.summaryMapper.mapBookings(p1 as BookingSummariesResponse).filterActiveBookings()
}

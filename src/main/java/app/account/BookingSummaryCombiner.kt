/*
 * Adapts the owner's summaryMapper to two callback shapes, so the repository can hand the same
 * object to a map step and to its combining step. It holds no state of its own and reads
 * summaryMapper from the owner on each call.
 */
package app.account

import app.functions.ListCombiner
import com.valraren.database.tables.accommodation.confirmation.AccommodationEntity
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.functions.Function

/**
 * Maps booking summaries with the owner's summaryMapper: apply maps a single response, combine
 * builds the groups from the four getBookingGroups sources, in that order.
 */
class BookingSummaryCombiner(
    private val owner: BookingSummaryRepositoryImpl,
) : ListCombiner<BookingSummariesResponse, List<BookedExcursionsEntity>, List<AccommodationEntity>, BookingIdentifier, List<BookingGroup>>,
    Function<BookingSummariesResponse, List<BookingSummaryModel>> {

    /**
     * Used as a map function: one summaries response becomes its list of summary models.
     */
    override fun apply(response: BookingSummariesResponse): List<BookingSummaryModel> =
        owner.summaryMapper.mapBookings(response)

    /**
     * The four values go to mapBookingGroups in the order received, so changing the order of
     * sources also means changing the generic types of the class.
     */
    override fun combine(
        p1: BookingSummariesResponse,
        p2: List<BookedExcursionsEntity>,
        p3: List<AccommodationEntity>,
        p4: BookingIdentifier,
    ): List<BookingGroup> = owner.summaryMapper.mapBookingGroups(p1, p2, p3, p4)
}

/*
 * Supplies the side-effect and mapping steps of BookingSummaryRepository's Rx chains from a single
 * class, with mode selecting the behaviour. As a consumer, mode 0 merges and saves summaries, mode
 * 1 sets the current booking, and any other mode stores booked excursions. As a function, mode 0
 * maps a response to an identifier and any other mode builds an empty entity. Each branch casts
 * its input without checking, so the mode must match the element type of the stream it is attached
 * to.
 */
package booking.repository

import com.valraren.database.models.summary.BookingSummary
import com.valraren.database.tables.bookingsummary.UserCentricBookingEntity
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import functions.ActionConsumer
import io.reactivex.functions.Function

internal class SummaryHandler(
    val owner: BookingSummaryRepository,
    val mode: Int
) : ActionConsumer<Any>, Function<Any, Any> {
    override fun accept(any: Any?) {
        when (mode) {
            0 -> {
                val v = any as BookingSummariesResponseAndEntity
                var e = v.cachedUserCentricBookingSummaries
                val bookingSummaries = v.addBookingResponse.bookingSummaries
                // When the response has no summary list, the cached entity is still written back
                // unchanged.
                if (bookingSummaries != null) {
                    // Cached summaries are kept and the converted new ones are appended after
                    // them. This step does not remove entries that share a reference.
                    e = e.copy(bookingSummaries = e.bookingSummaries + owner.schedulers.toDatabaseBookingSummaries(bookingSummaries))
                }
                owner.userCentricBookingDao.replaceAll(e)
            }
            1 -> {
                val response = any as BookingSummariesResponse
                owner.tokenStore.updateCurrentBooking(owner.toBookingReference(response), true)
            }
            else -> {
                val result = any as List<CustomerAccountBookingResponse>
                val bookedExcursionsEntity = owner.excursionMapper.mapBookedExcursions(result)
                for (entity in bookedExcursionsEntity) {
                    owner.bookedExcursionsDao.insert(entity)
                }
            }
        }
    }

    override fun apply(apply: Any): Any {
        return when (mode) {
            0 -> owner.toBookingReference(apply as BookingSummariesResponse)
            else -> {
                val e = apply as Throwable
                val defaultTimestamp = System.currentTimeMillis()
                // The fallback entity has no summaries and is stamped with the current time in
                // epoch milliseconds.
                UserCentricBookingEntity(ArrayList<BookingSummary>(), defaultTimestamp)
            }
        }
    }
}

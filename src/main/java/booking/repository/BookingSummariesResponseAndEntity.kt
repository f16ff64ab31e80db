/*
 * Pairs a booking summaries network response with the cached user-centric booking entity in one
 * immutable value.
 */
package booking.repository

import com.valraren.database.tables.bookingsummary.UserCentricBookingEntity
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse

data class BookingSummariesResponseAndEntity(
    val addBookingResponse: BookingSummariesResponse,
    val cachedUserCentricBookingSummaries: UserCentricBookingEntity
)

/*
 * Turns booking data into display values: a numeric status and a month sequence computed from
 * start and end dates through DateUtils, and a travel date with fallbacks. Destination questions
 * go to the injected DestinationNameResolver, after stored destinations are converted by the
 * BookingDestinationMapper. The class keeps no state of its own.
 */
package com.valraren.tda.data.utils

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.utils.date.DateUtils
import app.booking.mapper.BookingDestinationMapper
import java.util.Date

internal class BookingInfoHelperImpl(
    private val destinationResolver: DestinationNameResolver,
    private val stringProvider: StringProvider,
    private val dateUtils: DateUtils,
    private val timeProvider: BookingDestinationMapper
): BookingInfoHelper {

    override fun hasDestinations(entity: BookingEntity): Boolean =
        destinationResolver.hasDestinations(entity)

    // Status code derived from where today falls relative to the booking's start and end dates.
    override fun getBookingStatus(booking: Booking): Int {
        val startDate = booking.startDate
        val endDate = booking.endDate
        // A missing start or end date gives 6. Otherwise the checks run in order: a past end date
        // gives 5; a future start gives 1 or 0 from the same-or-after test against the current
        // date; otherwise 3, 4 or 2 as the start, then the end, is same-or-after now.
        return if (startDate != null && endDate != null) {
            when {
                dateUtils.isPast(endDate) -> 5
                dateUtils.isInFuture(startDate) -> {
                    if (dateUtils.isSameOrAfter(date = startDate, referenceDate = dateUtils.getCurrentDate())) 1 else 0
                }
                else -> {
                    when {
                        dateUtils.isSameOrAfter(date = startDate, referenceDate = dateUtils.getCurrentDate()) -> 3
                        dateUtils.isSameOrAfter(date = endDate, referenceDate = dateUtils.getCurrentDate()) -> 4
                        else -> 2
                    }
                }
            }
        } else {
            6
        }
    }

    // Month numbers spanned by the booking, wrapping past the end of the year.
    override fun getMonthIds(booking: Booking): IntArray {
        val startDateMonth = booking.startDate?.let { dateUtils.getDayOfMonth(it) }
        val endDateMonth = booking.endDate?.let { dateUtils.getDayOfMonth(it) }
        return if (startDateMonth != null && endDateMonth != null) {
            // Wraps across the year: start 11 and end 2 give 2 + 12 - 11 = 3, so four entries
            // (11..14) % 12 = 11, 0, 1, 2. If either date is missing, the result is an empty
            // array.
            val monthsDifference = if (startDateMonth <= endDateMonth) {
                endDateMonth - startDateMonth
            } else {
                endDateMonth + 12 - startDateMonth
            }
            val monthsCount = monthsDifference + 1
            IntArray(monthsCount) { index -> (startDateMonth + index) % 12 }
        } else {
            IntArray(0)
        }
    }

    /**
     * A null destinations column is passed on as null rather than converted.
     */
    override fun getDestinationName(entity: BookingEntity): String? =
        destinationResolver.getDestinationName(
            entity.bookingType,
            entity.destinations?.let { timeProvider.toBookingDestinationResponse(it) }
        )

    override fun getTravelDate(booking: Booking?): Date {
        // Uses the first non-null departure time across all transports, then the booking's start
        // date, then the current time, so the result is never null.
        val transport = booking?.productDetails?.transports
        val departureDateTime = transport?.mapNotNull { it.departureDateTime }
        val returnDateTime = departureDateTime?.firstOrNull()
        return returnDateTime ?: booking?.startDate ?: Date()
    }
}

/*
 * Turns a booking-summaries response into list items and, in mapBookingGroups, merges them with
 * stored excursions and accommodations into one flat list of single-item BookingGroup entries.
 * Both public methods cast their Any input to BookingSummariesResponse and share toSummaryModels,
 * which differ only in the identifier that marks a summary as selected. Summaries are reordered
 * through dateHelper, and excursion and accommodation groups are appended after them.
 */
package com.valraren.tda.components.account.mapper

import com.valraren.database.tables.accommodation.confirmation.AccommodationEntity
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.tda.R
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.account.model.CancelledBookingWithoutCacheDataDialogModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.utils.date.DateUtils

class BookingSummaryMapper(
    private val dateHelper: DateUtils
) : BookingMapper<Any> {

    private val identifierDefault = PackageTypeMapper

    /**
     * Passes BookingIdentifier.EMPTY as the selection, so isSelected depends only on that
     * identifier's reservationCode; data that is not a BookingSummariesResponse fails the cast
     * with ClassCastException.
     */
    override fun mapBookings(data: Any): List<BookingSummaryModel> {
        return toSummaryModels(
            data as BookingSummariesResponse,
            BookingIdentifier.EMPTY
        )
    }

    private fun toSummaryModels(
        bookingResponse: BookingSummariesResponse,
        selectedBookingIdentifier: BookingIdentifier
    ): List<BookingSummaryModel> {
        // A null bookingSummaries gives an empty list; otherwise one model per summary in response
        // order, with imageUrl always null and destinations joined with the default ", "
        // separator.
        return bookingResponse.bookingSummaries?.map { bs ->
            BookingSummaryModel(
                reservationCode = bs.reservationCode,
                startDate = bs.startDate,
                endDate = bs.endDate,
                destinations = bs.destination?.joinToString(),
                imageType = bs.imageType,
                imageUrl = null,
                isSelected = bs.reservationCode == selectedBookingIdentifier.reservationCode,
                packageType = identifierDefault.toPackageType(bs.packageType),
                secondaryPackageType =
                // identify booking by its first product name if BE didn't provide package type
                    if (bs.packageType == null) {
                        // Null when productSummaries is null or empty.
                        bs.productSummaries?.map { it.productName }?.firstOrNull()
                    } else {
                        null
                    },
                status =
                // unsupported bookings with code 620 are treated as cancelled
                    if (bs.packageType == PackageType.UNSUPPORTED.name &&
                        bs.unsupported?.code == 620
                    ) {
                        // Both checks are needed: a 620 code on a summary whose packageType is not
                        // PackageType.UNSUPPORTED.name still maps to ACTIVE.
                        Status.CANCELLED
                    } else {
                        Status.ACTIVE
                    },
                dialogModel =
                // dialog info for bookings without cache data
                    bs.unsupported?.let {
                        // Built for any non-null unsupported block whatever its code, so an ACTIVE
                        // booking can carry a dialog too; a null message becomes an empty string.
                        CancelledBookingWithoutCacheDataDialogModel(
                            message = it.message.orEmpty(),
                            ctaTitle = it.cta?.title,
                            ctaType = it.cta?.type,
                            ctaTarget = it.cta?.target
                        )
                    }
            )
        } ?: listOf()
    }

    override fun mapBookingGroups(
        data: Any,
        bookedExcursions: List<BookedExcursionsEntity>,
        accommodations: List<AccommodationEntity>,
        selectedBookingIdentifier: BookingIdentifier
    ): List<BookingGroup> {
        val bookingResponse = data as BookingSummariesResponse
        val bookingSummaryModel =
            toSummaryModels(bookingResponse, selectedBookingIdentifier)
        val leapBookings = mutableListOf<BookingSummaryModel>()
        val bookings = mutableListOf<BookingSummaryModel>()
        // Summaries for which dateHelper.isLeapDay(endDate) is true are moved behind the rest,
        // each half keeping response order: A (leap), B, C becomes B, C, A.
        bookingSummaryModel.forEach { booking ->
            if (dateHelper.isLeapDay(booking.endDate)) {
                leapBookings.add(booking)
            } else {
                bookings.add(booking)
            }
        }
        // Each summary becomes its own group keyed by its reservationCode; summaries sharing a
        // code are not merged, so two of them give two groups.
        val allBookings2 = (bookings + leapBookings)
            .map {
                BookingGroup(
                    bookingReference = it.reservationCode,
                    bookings = listOf(it),
                    excursions = null,
                    isDeletable = false,
                    bookingReferenceLabel = R.string.booking_list_reference
                )
            }
        // Only excursion groups set excursionStatus, taken from the excursion's status.
        val allExcursions =
            bookedExcursions.map {
                BookingGroup(
                    bookingReference = it.reference,
                    bookings = null,
                    excursions = listOf(it),
                    isDeletable = false,
                    bookingReferenceLabel = R.string.booking_list_reference,
                    excursionStatus = it.status
                )
            }
        // Accommodation groups are the only ones created with isDeletable = true.
        val allGokids =
            accommodations.map {
                BookingGroup(
                    bookingReference = it.bookingReference,
                    accommodations = listOf(it),
                    isDeletable = true,
                    bookingReferenceLabel = R.string.booking_list_reference,
                )
            }
        // Result order is summaries (non-leap, then leap), then excursions, then accommodations,
        // each in input order.
        return allBookings2 + allExcursions + allGokids
    }
}

/*
 * Builds the grouped booking list: customer account bookings become summary models and then one
 * BookingGroup each, followed by a group for each booked excursion and each accommodation entity.
 * mapBookingGroups splits bookings into supported and unsupported package types and runs both
 * through toSummaryModels. It then reorders them so that supported bookings ending on a leap day
 * come last. dateHelper is used only for that leap-day check, and stringProvider only to resolve
 * unsupported titles. mapBookings skips the grouping and reordering and returns summary models in
 * input order.
 */
package com.valraren.tda.components.account.mapper

import com.valraren.core.resources.StringProvider
import com.valraren.database.tables.accommodation.confirmation.AccommodationEntity
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.tda.R
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.account.model.CancelledBookingWithoutCacheDataDialogModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.models.customeraccount.CustomerAccountBooking
import com.valraren.utils.date.DateUtils

class BookingGroupMapper (
    private val dateHelper: DateUtils,
    private val stringProvider: StringProvider
) : BookingMapper<List<CustomerAccountBooking>> {

    /**
     * Converts in input order, passing BookingIdentifier.EMPTY as the selection instead of an
     * identifier from the caller.
     */
    override fun mapBookings(data: List<CustomerAccountBooking>): List<BookingSummaryModel> {
        return data.toSummaryModels(BookingIdentifier.EMPTY)
    }

    /**
     * Result order is regular supported bookings, unsupported bookings, leap-day supported
     * bookings, then excursions, then accommodations; each group holds exactly one item, and empty
     * inputs simply contribute no groups.
     */
    override fun mapBookingGroups(
        data: List<CustomerAccountBooking>,
        bookedExcursions: List<BookedExcursionsEntity>,
        accommodations: List<AccommodationEntity>,
        selectedBookingIdentifier: BookingIdentifier
    ): List<BookingGroup> {
        val bookings = data
        val unsupportedBookings = mutableListOf<CustomerAccountBooking>()
        val supportedBookings = mutableListOf<CustomerAccountBooking>()
        // The split keeps input order inside each list, so relative order carries through to the
        // result.
        bookings.forEach {
            if (it.packageType == PackageType.UNSUPPORTED)
                unsupportedBookings.add(it)
            else
                supportedBookings.add(it)
        }
        val bookingModels = supportedBookings.toSummaryModels(selectedBookingIdentifier)
        val unsupportedBookingModels = unsupportedBookings.toSummaryModels(selectedBookingIdentifier)
        // Filled as a side effect of the fold below, while the fold's accumulator keeps every
        // supported model whose end date is not a leap day.
        val leapDayBookings = mutableListOf<BookingSummaryModel>()
        val regularBookings = bookingModels
            .fold(mutableListOf<BookingSummaryModel>()) { acc, bookingSummaryModel ->
                if (dateHelper.isLeapDay(bookingSummaryModel.endDate)) {
                    leapDayBookings.add(bookingSummaryModel)
                } else {
                    acc.add(bookingSummaryModel)
                }
                acc
            }
        // Example: supported A ending on a leap day, then supported B, then unsupported C gives B,
        // C, A; unsupported models never go through the leap-day check.
        val orderedBookingModels =
            regularBookings + unsupportedBookingModels + leapDayBookings
        // With a non-blank garda reference, the group shows that reference under the garda label
        // and keeps the plain reference label as a second label; otherwise it shows the
        // reservation code and has no second label.
        val mockBookings = orderedBookingModels.map {
            val hasGardaReference = it.gardaReference.isNullOrBlank().not()
            val (ref, gardaRef) =
                if (hasGardaReference) {
                    R.string.booking_list_garda_reference to R.string.booking_list_reference
                } else {
                    R.string.booking_list_reference to null
                }
            BookingGroup(
                bookingReference = it.gardaReference?.takeIf { ref -> ref.isNotBlank() } ?: it.reservationCode,
                bookings = listOf(it),
                excursions = null,
                isDeletable = true,
                bookingReferenceLabel = ref,
                reservationCodeReferenceLabel = gardaRef,
                isGardaBooking =  hasGardaReference
            )
        }
        // Excursion groups cannot be deleted, carry the excursion's status and have no bookings.
        val mockExcursions = bookedExcursions.map {
            BookingGroup(
                bookingReference = it.reference,
                bookings = null,
                excursions = listOf(it),
                isDeletable = false,
                bookingReferenceLabel = R.string.booking_list_reference,
                excursionStatus = it.status
            )
        }
        // Accommodation groups are deletable and use the plain reference label.
        val mockAccommodations = accommodations.map {
            BookingGroup(
                bookingReference = it.bookingReference,
                accommodations = listOf(it),
                isDeletable = true,
                bookingReferenceLabel = R.string.booking_list_reference
            )
        }
        return mockBookings + mockExcursions + mockAccommodations
    }

    private fun List<CustomerAccountBooking>.toSummaryModels(
        selectedBookingIdentifier: BookingIdentifier
    ): List<BookingSummaryModel> {
        return map {
            val reservationCode = it.reservationCode
            val startDate = it.bookingDetails?.startDate
            val endDate = it.bookingDetails?.endDate
            val packageType = it.packageType
            // Unsupported bookings pass their unsupported message, or an empty string when there
            // is none, to stringProvider.getString. Other types join the detail titles with the
            // default separator, giving null when details or titles are absent.
            val title: String? = when (it.packageType){
                PackageType.UNSUPPORTED -> {
                    stringProvider.getString(it.unsupported?.message ?: "")
                }
                else ->
                    it.bookingDetails?.title?.joinToString()
            }
            val icon = it.bookingDetails?.image
            // Selection is a plain reservation-code equality, so every booking sharing the
            // selected code is marked selected.
            val selected = it.reservationCode ==
                    selectedBookingIdentifier.reservationCode
            val excursionIdentifier = it.bookingDetails?.excursionIdentifier
            // Unsupported bookings with code 620 are treated as cancelled, every other one as active.
            val status = if (it.packageType == PackageType.UNSUPPORTED && it.unsupported?.code == 620) {
                Status.CANCELLED
            } else {
                Status.ACTIVE
            }
            // A dialog model is built for any booking with an unsupported block, whatever its
            // package type; a missing message becomes an empty string, and a missing cta leaves
            // all three cta fields null.
            val modal = it.unsupported?.run {
                CancelledBookingWithoutCacheDataDialogModel(
                    message = message ?: "",
                    ctaTitle = cta?.title,
                    ctaType = cta?.type,
                    ctaTarget = cta?.target
                )
            }
            val gardaReference = it.gardaReference
            BookingSummaryModel(
                reservationCode = reservationCode,
                startDate = startDate,
                endDate = endDate,
                destinations = title,
                imageType = null,
                imageUrl = icon,
                isSelected = selected,
                packageType = packageType,
                excursionIdentifier = excursionIdentifier,
                status = status,
                dialogModel = modal,
                gardaReference = gardaReference
            )
        }
    }

}

/*
 * Turns stored booking data into summary models and display groups for the account booking list.
 * mapBookingGroups joins four lists in a fixed order. Garda entries each become one group whose
 * bookings are sorted by date. Generic bookings, booked excursions and accommodations each become
 * single-item groups. Dates come from DateUtils, destination labels from DestinationNameMapper,
 * and extra or insurance names from StringProvider; no mutable state is held, so call order does
 * not matter.
 */
package com.valraren.tda.components.account.mapper

import app.booking4.BookingDateComparator
import com.valraren.core.resources.StringProvider
import com.valraren.database.tables.accommodation.confirmation.AccommodationEntity
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.tda.R
import com.valraren.tda.components.account.model.BookingCentricBookings
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.api.booking.status
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingEntity
import com.valraren.tda.data.storage.provider.tables.garda.GardaData
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

internal class BookingCentricMapper(
    private val dateHelper: DateUtils,
    private val destinationNameMapper: DestinationNameMapper,
    private val stringProvider: StringProvider,
) : BookingMapper<BookingCentricBookings> {

    private val packageTypeMapper: PackageTypeMapper = PackageTypeMapper

    /**
     * Flattens every garda entry into one list of models; each entry's models keep date order, but
     * entries are not sorted against each other. Selection is matched against
     * BookingIdentifier.EMPTY, not a caller-given identifier.
     */
    override fun mapBookings(data: BookingCentricBookings): List<BookingSummaryModel> {
        data.gardaBookings?.flatMap { gardaBooking ->
            gardaBooking.toBookingSummaryModels(BookingIdentifier.EMPTY)
        }?.let {
            return it
        }

        // Reached only when gardaBookings is null; an empty garda list returns through the flatMap
        // above as an empty list.
        return emptyList()
    }

    override fun mapBookingGroups(
        data: BookingCentricBookings,
        bookedExcursions: List<BookedExcursionsEntity>,
        accommodations: List<AccommodationEntity>,
        selectedBookingIdentifier: BookingIdentifier
    ): List<BookingGroup> {

        // The order of the sum sets the list order: garda groups first, then generic, excursion
        // and accommodation groups; a null garda or generic list adds nothing.
        val bookingGroups = data.gardaBookings.toBookingGroups(selectedBookingIdentifier) +
                data.genericBookings.toGenericBookingGroups() +
                bookedExcursions.toExcursionBookingGroups() +
                accommodations.toAccommodationBookingGroups()
        return bookingGroups
    }

    private fun List<GardaData>?.toBookingGroups(
        selectedBookingIdentifier: BookingIdentifier
    ): List<BookingGroup> {
        if (this == null) return emptyList()

        return map { gardaData ->
            val bookings = gardaData.toBookingSummaryModels(selectedBookingIdentifier)

            // Groups with several bookings show the garda reference, titled with the booking reference
            val (referenceStringResId, titleStringResId) = if (gardaData.bookingList.size > 1) {
                // Example: a garda entry with three bookings gets both labels and isGardaBooking
                // true; with one or zero bookings the reservation-code label is null and
                // isGardaBooking is false.
                R.string.booking_list_garda_reference to R.string.booking_list_reference
            } else {
                R.string.booking_list_reference to null
            }

            BookingGroup(
                bookingReference = gardaData.garda.bookingReference,
                bookings = bookings,
                excursions = null,
                bookingReferenceLabel = referenceStringResId,
                isDeletable = true,
                reservationCodeReferenceLabel = titleStringResId,
                isGardaBooking = gardaData.bookingList.size > 1
            )
        }
    }

    /**
     * Unlike the other helpers it is not private, and both mapBookings and toBookingGroups call
     * it. It builds one model per booking entity and returns them ordered by
     * BookingDateComparator. A date that does not parse in the zone timestamp format becomes null,
     * and isSelected is true only for the reservation code that equals the given identifier's.
     */
    fun GardaData.toBookingSummaryModels(
        selectedBookingIdentifier: BookingIdentifier
    ): List<BookingSummaryModel> {
        val bookingModels = bookingList.map { bookingEntity ->
            BookingSummaryModel(
                reservationCode = bookingEntity.reservationCode,
                startDate = dateHelper.parseDateOrNull(
                    str = bookingEntity.startDate,
                    format = TuiDateFormat.FORMAT_ZONE_TIMESTAMP
                ),
                endDate = dateHelper.parseDateOrNull(
                    str = bookingEntity.endDate,
                    format = TuiDateFormat.FORMAT_ZONE_TIMESTAMP
                ),
                destinations = destinationNameMapper.getDestinationName(bookingEntity),
                imageUrl = bookingEntity.imageType,
                isSelected = bookingEntity.reservationCode == selectedBookingIdentifier.reservationCode,
                packageType = packageTypeMapper.toPackageType(bookingEntity.packageType),
                secondaryPackageType = when {
                    // A secondary type is derived only when the primary package type is missing. A
                    // null extra product name is passed on as an empty string, and an empty extras
                    // list also falls through to the insurances.
                    bookingEntity.packageType != null -> null
                    // Falls back to the first insurance when there is no extra name
                    else -> bookingEntity.productDetails?.extras
                        ?.map { stringProvider.getString(it.productName ?: "") }?.firstOrNull()
                        ?: bookingEntity.productDetails?.insurances
                            ?.map { stringProvider.getString(it.productName) }?.firstOrNull()
                },
                status = bookingEntity.error?.errorDetails.status()
            )
        }

        return bookingModels.sortedWith(BookingDateComparator)
    }

    private fun List<GenericBookingEntity>?.toGenericBookingGroups(): List<BookingGroup> {
        if (this == null) return emptyList()

        // Each generic entity becomes its own deletable group with exactly one model, carrying the
        // web deep link and never marked selected. Its dates are copied without parsing, and its
        // titles are joined with the default comma separator.
        return map { genericBookingEntity ->
            val bookingEntity = genericBookingEntity.booking
            val bookingSummaryModel = BookingSummaryModel(
                reservationCode = bookingEntity.reservationCode,
                startDate = bookingEntity.bookingDetails.startDate,
                endDate = bookingEntity.bookingDetails.endDate,
                destinations = bookingEntity.bookingDetails.title.joinToString(),
                imageUrl = bookingEntity.bookingDetails.imageType,
                isSelected = false,
                packageType = packageTypeMapper.toPackageType(bookingEntity.packageType),
                isGeneric = true,
                secondaryPackageType = null,
                deepLink = bookingEntity.bookingDetails.webDeepLinkUrl
            )

            BookingGroup(
                bookingReference = genericBookingEntity.reservationCode,
                bookings = listOf(bookingSummaryModel),
                excursions = null,
                bookingReferenceLabel = R.string.booking_list_reference,
                isDeletable = true
            )
        }
    }

    /**
     * One group per booked excursion, with no bookings, not deletable, and carrying the
     * excursion's own status.
     */
    private fun List<BookedExcursionsEntity>.toExcursionBookingGroups(): List<BookingGroup> {
        return this.map { bookedExcursion ->
            BookingGroup(
                bookingReference = bookedExcursion.reference,
                bookings = null,
                excursions = listOf(bookedExcursion),
                isDeletable = false,
                bookingReferenceLabel = R.string.booking_list_reference,
                excursionStatus = bookedExcursion.status
            )
        }
    }

    /**
     * One deletable group per accommodation, keyed by its booking reference; bookings and
     * excursions are not set here.
     */
    private fun List<AccommodationEntity>.toAccommodationBookingGroups(): List<BookingGroup> {
        return this.map { accommodation ->
            BookingGroup(
                bookingReference = accommodation.bookingReference,
                accommodations = listOf(accommodation),
                bookingReferenceLabel = R.string.booking_list_reference,
                isDeletable = true
            )
        }
    }
}

/*
 * Converts booking responses into domain CustomerAccountBooking objects, either straight from
 * network responses or from a CustomerAccountBookingSummaryEntity. buildQuery creates that entity
 * by wrapping the response list unchanged. Both conversion paths apply the same field mapping: the
 * package type string goes through PackageTypeMapper with UNSUPPORTED as the fallback. The nested
 * details and unsupported blocks go through the private helpers, each of which turns null into
 * null.
 */
package com.valraren.tda.components.account.mapper

import account.bookings.CustomerAccountBookingSummaryEntity
import com.valraren.network.models.response.customeraccount.BookingDetailsResponse
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.network.models.response.customeraccount.UnsupportedResponse
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.models.customeraccount.BookingDetails
import com.valraren.tda.data.models.customeraccount.CustomerAccountBooking
import com.valraren.tda.data.auth.ExcursionIdentifier
import com.valraren.tda.data.models.customeraccount.OwnershipRole
import com.valraren.tda.data.models.customeraccount.PaxDetails
import com.valraren.tda.data.models.customeraccount.Unsupported

class CustomerAccountBookingMapper2 : CustomerAccountBookingMapper {

    /**
     * Refers to the PackageTypeMapper singleton object, so no per-mapper instance is created.
     */
    private val packageTypeMapper: PackageTypeMapper = PackageTypeMapper

    override fun mapCustomerAccountBookings(
        response: List<CustomerAccountBookingResponse>
    ): List<CustomerAccountBooking> {
        // A null or unrecognised package type string becomes UNSUPPORTED, which BookingGroupMapper
        // then treats as an unsupported booking.
        return response.map {
            CustomerAccountBooking(
                reservationCode = it.reservationCode,
                packageType = packageTypeMapper.toPackageType(it.packageType)
                    ?: PackageType.UNSUPPORTED,
                gardaReference = it.gardaReference,
                bookingDetails = mapBookingDetails(it.bookingDetails),
                unsupported = mapUnsupported(it.unsupported),
                includeInHighlights = it.includeInHighlights
            )
        }
    }

    /**
     * Stores the response list as it is; toCustomerAccountBookings reads it back.
     */
    override fun buildQuery(
        bookings: List<CustomerAccountBookingResponse>
    ): CustomerAccountBookingSummaryEntity {
        return CustomerAccountBookingSummaryEntity(
            bookings = bookings
        )
    }

    override fun toCustomerAccountBookings(
        entity: CustomerAccountBookingSummaryEntity
    ): List<CustomerAccountBooking> {
        // Same mapping as mapCustomerAccountBookings; a field change must be made in both places
        // to keep the two paths producing equal bookings.
        return entity.bookings.map {
            CustomerAccountBooking(
                reservationCode = it.reservationCode,
                packageType = packageTypeMapper.toPackageType(it.packageType)
                    ?: PackageType.UNSUPPORTED,
                gardaReference = it.gardaReference,
                bookingDetails = mapBookingDetails(it.bookingDetails),
                unsupported = mapUnsupported(it.unsupported),
                includeInHighlights = it.includeInHighlights
            )
        }
    }

    private fun mapBookingDetails(response: BookingDetailsResponse?): BookingDetails? {
        return response?.run {
            BookingDetails(
                startDate = startDate,
                endDate = endDate,
                ownershipRole = ownershipRole?.let {
                    when (it) {
                        OwnershipRole.OWNER.name -> OwnershipRole.OWNER
                        OwnershipRole.GUEST.name -> OwnershipRole.GUEST
                        else -> OwnershipRole.UNKNOWN
                    }
                },
                image = image,
                title = title,
                destination = destination,
                pax = pax?.map { paxResponse -> PaxDetails(paxResponse.firstName, paxResponse.lastName) },
                excursionIdentifier = excursionIdentifier?.let {
                    // Named, because ExcursionIdentifier takes orderUuid first and the items last.
                    ExcursionIdentifier(
                        items = it.itemsUuid,
                        excursionId = it.excursionId,
                        orderUuid = it.orderUuid
                    )
                }
            )
        }
    }

    private fun mapUnsupported(response: UnsupportedResponse?): Unsupported? {
        // Copies code, message and cta field by field; a null response gives null, which
        // BookingGroupMapper reads as no dialog and ACTIVE status.
        return response?.run {
            Unsupported(
                code = code,
                message = message,
                cta = cta
            )
        }
    }
}

/*
 * Adapts three booking sources into one RxJava Function so each can feed
 * BookingProviderImpl.selectRelevantBooking. The input is untyped, so the caller must pair each
 * kind with the matching value type, or the cast throws ClassCastException.
 */
package com.valraren.tda.data.auth

import account.bookings.CustomerAccountBookingSummaryEntity
import com.valraren.database.models.summary.BookingSummary
import com.valraren.database.tables.bookingsummary.UserCentricBookingEntity
import com.valraren.network.models.response.auth.BaseBookingInformation
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.tda.data.models.booking.PackageType
import io.reactivex.functions.Function

/**
 * Maps a booking source to the relevant booking of [provider].
 * [kind] selects the source: 0 a booking list, 1 customer account bookings, otherwise stored booking summaries.
 */
class BookingProviderMapper(
    val provider: BookingProviderImpl,
    val kind: Int,
) : Function<Any, Any> {

    override fun apply(value: Any): Any {

        return when (kind) {
            // This cast only checks that the value is a List; a list of another element type fails
            // later, when an element is read.
            0 -> provider.selectRelevantBooking(value as List<BaseBookingInformation>)
            1 -> {
                // Drops excursion and unsupported packages by comparing the package type string
                // with the enum names.
                provider.selectRelevantBooking((value as CustomerAccountBookingSummaryEntity).bookings.filter {
                    val type = it.packageType
                    type != PackageType.EXCURSION.name && type != PackageType.UNSUPPORTED.name
                })
            }
            else -> {
                // Keeps summaries whose unsupported code is not 620, including those with no
                // unsupported marker, and converts them to network summaries before selection.
                provider.selectRelevantBooking(provider.bookingSummaryMapper.toNetworkBookingSummaries((value as UserCentricBookingEntity).bookingSummaries.filter { bookingList ->
                    bookingList.unsupported?.code != 620
                }))
            }
        }
    }
}

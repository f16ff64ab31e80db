/*
 * Picks the display destination name for a booking and passes every other BookingInfoHelper member
 * through to the wrapped helper.
 */
package com.valraren.tda.components.account.mapper

import androidx.annotation.StringRes
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.utils.BookingInfoHelper

class DestinationNameMapper(
    private val bookingUtils: BookingInfoHelper,
    private val stringProvider: StringProvider
) : BookingInfoHelper by bookingUtils {

    override fun getDestinationName(bookingEntity: BookingEntity): String? {
        // Without destinations, flights show the arrival airport and everything else the extras label
        val destinationName = if (bookingEntity.destinations.isNullOrEmpty()) {
            // packageType is a raw string compared against the enum constant's name. A flight with
            // no arrival airport yields an empty string, not the extras label.
            if (bookingEntity.packageType == PackageType.FLIGHT.name) {
                DestinationName(
                    name = bookingEntity.productDetails?.transports?.firstOrNull()?.arrivalAirportName
                        ?: ""
                )
            } else {
                DestinationName(nameRes = R.string.account_label_extras)
            }

        } else if (hasDestinations(bookingEntity)) {
            DestinationName(nameRes = R.string.account_label_multiple_countries)
        } else {
            DestinationName(name = bookingUtils.getDestinationName(bookingEntity))
        }
        // A literal name wins over a resource id; null comes back only when the helper's own
        // lookup returns null.
        return destinationName.name ?: destinationName.nameRes?.let { stringProvider.getString(it) }
    }

    /**
     * Holds either a ready string or a string resource id that is resolved later through
     * StringProvider.
     */
    data class DestinationName(val name: String? = null, @StringRes val nameRes: Int? = null)
}

package com.valraren.tda.data.models.customeraccount

import com.valraren.tda.data.models.booking.PackageType

/**
 * A booking held in the customer account. [unsupported] is set when the app cannot show the
 * booking and says why; [includeInHighlights] tells whether it may feed the home feed.
 */
data class CustomerAccountBooking(
    val reservationCode: String,
    val packageType: PackageType,
    val gardaReference: String?,
    val bookingDetails: BookingDetails?,
    val unsupported: Unsupported?,
    val includeInHighlights: Boolean = true
)

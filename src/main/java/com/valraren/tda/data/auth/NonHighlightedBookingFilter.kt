package com.valraren.tda.data.auth

import com.valraren.network.models.response.auth.BaseBookingInformation

/**
 * Keeps bookings that are not included in highlights. As a sort key it puts bookings included in
 * highlights (false) before the others (true).
 */
internal object NonHighlightedBookingFilter : (BaseBookingInformation) -> Boolean {
    override fun invoke(
        bookingInformation: BaseBookingInformation
    ): Boolean {
        // True only for bookings whose includeInHighlights flag is false.
        return !bookingInformation.includeInHighlights
    }
}

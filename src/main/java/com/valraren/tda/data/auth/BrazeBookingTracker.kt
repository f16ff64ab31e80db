package com.valraren.tda.data.auth

import braze.BrazeUserAttributes

/**
 * Tracks the currently selected booking reference in Braze.
 */
class BrazeBookingTracker(val brazePushUtils: BrazeUserAttributes) {

    /**
     * Sets the currently selected booking reference, or clears it when the booking is empty.
     */
    fun setSelectedBooking(booking: BookingIdentifier) {
        // An empty booking sends a null value instead of its reservation code.
        brazePushUtils.setUserAttribute(
            key = "TDA_Currently_Selected_Booking_Ref",
            value = booking.takeIf { it.isNonEmpty() }?.reservationCode,
            requestImmediate = true
        )
    }
}

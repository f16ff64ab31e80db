package com.valraren.tda.data.auth

/**
 * Abstraction over the current booking state.
 * Implemented by AuthManagerImpl.
 */
interface CurrentBookingStore {
    fun updateCurrentBooking(bookingIdentifier: BookingIdentifier, isFetchBookings: Boolean)
    /**
     * Never null. An empty identifier means no booking is selected.
     */
    fun getCurrentBooking(): BookingIdentifier
}

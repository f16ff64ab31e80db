package com.valraren.tda.components.retrievebooking.viewmodel

/**
 * Ordinals are persisted in saved state, so reordering entries changes which screen is restored.
 */
enum class RetrieveBookingUIState {
    /**
     * State of the Find Booking Screen where Booking reference is requested from the user
     */
    BookingReference,

    /**
     * State displaying fill in details form for Retrieve Booking
     */
    RetrieveBooking;

    companion object
}

package com.valraren.tda.data.auth

/**
 * Told about the booking that AuthManagerImpl has just selected. An empty reference means that no
 * booking is selected any more.
 */
fun interface BookingListener {
    fun onBookingSelected(bookingReference: String)
}

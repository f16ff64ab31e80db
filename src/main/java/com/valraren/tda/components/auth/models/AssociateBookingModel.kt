package com.valraren.tda.components.auth.models

import com.valraren.network.models.request.AssociateBookingRequest

/**
 * Model to hold the booking information to be associated to the new user.
 *
 * @property bookingReference Reference of the booking.
 * @property associateBookingRequestBody Request body required by the back end to link the new user booking
 */
data class AssociateBookingModel(
    val bookingReference: String,
    val associateBookingRequestBody: AssociateBookingRequest
) {
    /**
     * Read from the request body on each access rather than stored, so it is not guaranteed to
     * match bookingReference.
     */
    val bookingId: String
        get() = associateBookingRequestBody.bookingId
}

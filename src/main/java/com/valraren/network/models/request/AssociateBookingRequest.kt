/*
 * Bundles a booking id, extra info and an association method; the departure date may be null.
 */
package com.valraren.network.models.request

data class AssociateBookingRequest(
    val bookingId: String,
    val additionalInfo: String,
    val associationMethod: String,
    val departureDate: String?
)

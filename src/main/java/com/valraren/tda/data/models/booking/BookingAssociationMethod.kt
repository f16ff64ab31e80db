package com.valraren.tda.data.models.booking

/**
 * How a booking came into the customer account: found and moved by the app, or added by hand.
 */
enum class BookingAssociationMethod {
    AUTOMATIC,
    MANUAL
}

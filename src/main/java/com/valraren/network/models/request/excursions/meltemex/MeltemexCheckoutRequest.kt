/*
 * Checkout payload with a required product list, plus a booking, hotel, pickup and promo code that
 * may each be null.
 */
package com.valraren.network.models.request.excursions.meltemex

data class MeltemexCheckoutRequest(
    val bookingId: String?,
    val hotelId: String?,
    val pickupId: String?,
    val products: List<MeltemexCheckoutProduct>,
    val promoCode: String?
)

/*
 * Pairs a parsed booking response with the OkHttp headers returned alongside it.
 */
package com.valraren.tda.data.models.response.booking

import com.valraren.network.models.response.booking.BookingResponse
import okhttp3.Headers

data class AddBookingResponseWrapper (
    val response: BookingResponse,
    val responseHeaders: Headers
)

/*
 * Groups a reservation code, a first and last name, and a start date into one request.
 */
package com.valraren.network.models.request

data class AddBookingSummaryRequest(
    val reservationCode: String,
    val firstName: String,
    val lastName: String,
    val startDate: String
)

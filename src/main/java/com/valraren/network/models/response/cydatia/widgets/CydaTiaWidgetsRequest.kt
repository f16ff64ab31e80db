/*
 * Request values for fetching widgets, with no Jackson annotations; only bookingId is required and
 * the rest may be null.
 */
package com.valraren.network.models.response.cydatia.widgets

data class CydaTiaWidgetsRequest(
    val countryCode: String?,
    val bookingId: String,
    val fromDate: String?,
    val toDate: String?,
    val hotelId: String?,
    val hotelName: String?
)

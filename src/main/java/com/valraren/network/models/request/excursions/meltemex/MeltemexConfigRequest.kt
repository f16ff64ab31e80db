/*
 * Config query for one required excursionId, with a nullable hotel, from and to dates, single
 * date, booking reference and pickup.
 */
package com.valraren.network.models.request.excursions.meltemex

data class MeltemexConfigRequest(
    val hotelId: String?,
    val fromDate: String?,

    val toDate: String?,

    val date: String?,

    val bookingRef: String?,
    val excursionId: String,
    val pickupId: String?
)

/*
 * Holds the same six booking fields as the parcelable extras, each one nullable.
 */
package com.valraren.tda.components.accommodation.confirmation.models

data class AccommodationHandBackModel(
    val orderUuid: String?,
    val bookingRef: String?,
    val fromDate: String?,
    val toDate: String?,
    val hotelName: String?,
    val env: String?
)

/*
 * Three tab values, each pairing a deep-link string with a request filter string (these differ for
 * FUTURE and COMPLETED) and an integer tag numbered 0 to 2.
 */
package com.valraren.tda.components.hotel.activities.domain

enum class HotelManageActivityTab(
    val deeplinkParam: String,
    val requestFilter: String,
    val tag: Int
) {
    FUTURE(
        deeplinkParam = "upcoming", requestFilter = "future", tag = 0
    ),
    COMPLETED(
        deeplinkParam = "completed", requestFilter = "past", tag = 1
    ),
    CANCELLED(
        deeplinkParam = "cancelled", requestFilter = "cancelled", tag = 2
    );
    companion object
}

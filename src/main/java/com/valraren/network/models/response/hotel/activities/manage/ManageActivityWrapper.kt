/*
 * Jackson binds JSON pairing an activity date string with the bookings listed under it.
 */
package com.valraren.network.models.response.hotel.activities.manage

import com.fasterxml.jackson.annotation.JsonProperty

data class ManageActivityWrapper(
    @JsonProperty("activityDate")
    val activityDate: String,
    @JsonProperty("bookings")
    val bookings: List<ManageActivityBooking>
)

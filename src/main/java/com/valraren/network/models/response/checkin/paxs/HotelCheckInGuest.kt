/*
 * Jackson-mapped check-in guest with a required id and fullName, optional reservation id and
 * salutation, and sections grouping the guest's form fields.
 */
package com.valraren.network.models.response.checkin.paxs

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelCheckInGuest(
    @JsonProperty("id") val id: String,
    @JsonProperty("hotelReservationId") val hotelReservationId: String? = null,
    @JsonProperty("salutation") val salutation: String? = null,
    @JsonProperty("fullName") val fullName: String,
    @JsonProperty("sections") val sections: List<HotelCheckInGuestSection>
)

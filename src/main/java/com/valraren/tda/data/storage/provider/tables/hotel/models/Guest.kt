/*
 * Jackson-mapped guest record whose sections list holds GuestSection entries, each of which holds
 * GuestField entries.
 */
package com.valraren.tda.data.storage.provider.tables.hotel.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * fullName and sections are non-null with no default, while id, hotelReservationId and salutation
 * default to null.
 */
data class Guest(
    @JsonProperty("id") val id: String? = null,
    @JsonProperty("hotelReservationId") val hotelReservationId: String? = null,
    @JsonProperty("salutation") val salutation: String? = null,
    @JsonProperty("fullName") val fullName: String,
    @JsonProperty("sections") val sections: List<GuestSection>
)

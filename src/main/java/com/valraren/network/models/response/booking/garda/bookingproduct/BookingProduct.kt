/*
 * Maps a booking's product lists from JSON, reading singular keys such as "accommodation" into
 * plural list properties.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport

/**
 * Any absent key leaves its list null, not empty.
 */
data class BookingProduct(
    @JsonProperty("accommodation") val accommodations: List<Accommodation>? = null,
    @JsonProperty("transport") val transports: List<Transport>? = null,
    @JsonProperty("extras") val extras: List<Extra>? = null,
    @JsonProperty("insurance") val insurances: List<Insurance>? = null
)

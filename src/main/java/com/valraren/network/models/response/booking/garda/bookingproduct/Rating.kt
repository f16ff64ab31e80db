/*
 * Jackson-mapped rating where only the numeric value is non-null; category, review count and image
 * may be null.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

data class Rating
constructor(
    @JsonProperty("category") val category: String?,
    @JsonProperty("value") val value: Float,
    @JsonProperty("reviewCount") val reviewCount: Int?,
    @JsonProperty("image") val image: String?
)

/*
 * Jackson-bound result of cancelling a hotel activity, with non-null analytics and message
 * strings.
 */
package com.valraren.network.models.response.hotel.activities.cancel

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelActivityCancelResponse(
    @JsonProperty("analytics")
    val analytics: String,
    @JsonProperty("message")
    val message: String,
)

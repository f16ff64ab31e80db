/*
 * Pairs a destination's name with its id, both nullable, as read from JSON.
 */
package com.valraren.network.models.response.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationInfoResponse(
    @JsonProperty("name") var name: String?,
    @JsonProperty("id") var id: String?
)

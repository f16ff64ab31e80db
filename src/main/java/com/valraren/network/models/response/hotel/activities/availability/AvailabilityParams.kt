/*
 * Maps JSON key availabilityId to the Long id and carries userToken alongside it.
 */
package com.valraren.network.models.response.hotel.activities.availability

import com.fasterxml.jackson.annotation.JsonProperty

data class AvailabilityParams(
    @param:JsonProperty("availabilityId")
    val id: Long,

    @param:JsonProperty("userToken")
    val userToken: String
)

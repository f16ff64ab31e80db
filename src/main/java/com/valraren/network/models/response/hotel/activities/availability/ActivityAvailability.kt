/*
 * Jackson-bound availability record that nests params and maps availabilityState to state,
 * alongside the isRalraTixEnabled flag and messageId; no field has a default value.
 */
package com.valraren.network.models.response.hotel.activities.availability

import com.fasterxml.jackson.annotation.JsonProperty

data class ActivityAvailability(
    @param:JsonProperty("params")
    val params: AvailabilityParams,

    @param:JsonProperty("availabilityState")
    val state: String,

    @param:JsonProperty("isRalraTixEnabled")
    val isRalraTixEnabled: Boolean,

    @param:JsonProperty("messageId")
    val messageId: String
)

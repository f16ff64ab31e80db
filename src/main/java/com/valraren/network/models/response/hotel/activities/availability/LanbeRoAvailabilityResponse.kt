/*
 * Jackson reads the activityAvailabilities key into the nullable availabilities list.
 */
package com.valraren.network.models.response.hotel.activities.availability

import com.fasterxml.jackson.annotation.JsonProperty

data class LanbeRoAvailabilityResponse(
    @JsonProperty("activityAvailabilities") val availabilities: List<ActivityAvailability>?
)

/*
 * Reports whether content is available for a given contentId. Only contentAvailable is marked
 * required in the JSON binding.
 */
package com.valraren.database.models.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class AlraNiaAvailabilityResponse(
    @JsonProperty("contentId")
    val contentId: String,
    @JsonProperty(required = true, value = "contentAvailable")
    val contentAvailable: Boolean
)

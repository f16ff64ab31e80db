/*
 * Jackson model reporting whether content with the given contentId is available; only
 * contentAvailable is marked required.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class AlraNiaAvailabilityResponse(
    @JsonProperty(value = "contentId") val contentId: String,
    @JsonProperty(value = "contentAvailable", required = true) val contentAvailable: Boolean,
)

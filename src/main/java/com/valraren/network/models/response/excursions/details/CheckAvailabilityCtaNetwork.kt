/*
 * Models the check-availability call to action, which is enabled with empty text unless the
 * response sets them.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class CheckAvailabilityCtaNetwork(
    @JsonProperty("enabled") val enabled: Boolean = true,
    @JsonProperty("text") val text: String = ""
)

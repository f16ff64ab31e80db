/*
 * Jackson model for an extra destination section that holds a TuiWelcomeResponse payload and the
 * integer position the JSON gives it.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.tuiwelcome.TuiWelcomeResponse

data class DestinationAdditionalSection(
    @JsonProperty(value = "position") val position: Int,
    @JsonProperty(value = "tuiWelcome") val tuiWelcome: TuiWelcomeResponse,
)

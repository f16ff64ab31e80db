/*
 * Holds one stop on a leg. Both id and stop text are null when absent.
 */
package com.valraren.network.models.response.jalbelia.flight.options

import com.fasterxml.jackson.annotation.JsonProperty

data class StopOver(
    @JsonProperty(value = "id") val id: String? = null,
    @JsonProperty(value = "stop") val stop: String? = null
)

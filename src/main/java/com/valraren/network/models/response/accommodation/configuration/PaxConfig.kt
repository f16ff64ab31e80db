/*
 * Pairs default values with party limits, each read from a nested JSON object.
 */
package com.valraren.network.models.response.accommodation.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class PaxConfig(
    @JsonProperty("defaults") val defaults: Defaults,
    @JsonProperty("party") val party: Party
)

/*
 * Pairs a paxId with a type string, both marked required for JSON mapping.
 */
package com.valraren.network.models.common

import com.fasterxml.jackson.annotation.JsonProperty

data class AssignedPax(
    @JsonProperty(value = "paxId", required = true)
    val paxId: String,
    @JsonProperty(value = "type", required = true)
    val type: String,
)

package com.valraren.network.models.response.cydatia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents a call-to-action component with a target.
 *
 * @property title The optional text displayed for the call-to-action.
 * @property target The target of the call-to-action.
 *
 */
data class CtaResponse(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("target")
    val target: String
)

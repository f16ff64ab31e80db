/*
 * Jackson-mapped review settings: whether enabled, a yearly maximum, minimum sessions, prompt
 * content and login requirement, all nullable and mutable.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class Review(
    @JsonProperty("enabled")
    var enabled: Boolean?,
    @JsonProperty("maxByYear")
    var maxByYear: Int?,
    @JsonProperty("minSessions")
    var minSessions: Int?,
    @JsonProperty("prompt")
    var prompt: Prompt?,
    @JsonProperty("requiresLogin")
    var requiresLogin: Boolean?
)

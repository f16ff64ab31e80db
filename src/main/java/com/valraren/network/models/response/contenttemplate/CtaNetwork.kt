/*
 * Jackson maps a call-to-action JSON object onto its title, target and ordering priority.
 */
package com.valraren.network.models.response.contenttemplate

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Title and target have no defaults; priority is -1 when not passed.
 */
data class CtaNetwork(
    @JsonProperty("priority") val priority: Int = -1,
    @JsonProperty("title") val title: String,
    @JsonProperty("target") val target: String
)

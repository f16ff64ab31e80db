/*
 * Jackson-mapped description text paired with a priority.
 */
package com.valraren.network.models.response.contenttemplate

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * As a plain class, not a data class, equality compares references.
 */
class Description(
    @JsonProperty("priority") val priority: Int = -1,
    @JsonProperty("description") val description: String
)

/*
 * Jackson-bound settings for collapsing text, with two optional integer thresholds.
 */
package com.valraren.database.models.common.text

import com.fasterxml.jackson.annotation.JsonProperty

data class Collapsible(
    @JsonProperty("type")
    val type: String = "COLLAPSED",
    @JsonProperty("truncateWhen")
    val truncateWhen: Int? = null,
    @JsonProperty("truncateTo")
    val truncateTo: Int? = null
)

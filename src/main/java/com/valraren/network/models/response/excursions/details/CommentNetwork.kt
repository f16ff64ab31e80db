/*
 * Models an excursion details comment: required text, a display type that defaults to TRUNCATED,
 * and two optional truncation numbers that stay null when absent.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class CommentNetwork(
    @JsonProperty(value = "text", required = true) val text: String,
    @JsonProperty(value = "type", required = true) val type: Type = Type.TRUNCATED,
    @JsonProperty("truncateWhen") val truncateWhen: Int? = null,
    @JsonProperty("truncateTo") val truncateTo: Int? = null
) {
    enum class Type() {
        TRUNCATED, COLLAPSED
    }
}

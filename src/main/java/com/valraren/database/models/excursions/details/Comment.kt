/*
 * Holds comment text from JSON, a display type defaulting to TRUNCATED, and two optional
 * truncation integers defaulting to null.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Comment(
    @JsonProperty("text") val text: String,
    @JsonProperty("type") val type: Type = Type.TRUNCATED,
    @JsonProperty("truncateWhen") val truncateWhen: Int? = null,
    @JsonProperty("truncateTo") val truncateTo: Int? = null
) {
    enum class Type {
        TRUNCATED,
        COLLAPSED
    }
}

/*
 * Call-to-action data read by Jackson and embedded into the status table's columns.
 */
package com.valraren.database.tables.boardingpass

import com.fasterxml.jackson.annotation.JsonProperty

data class Cta(
    @JsonProperty("title") val title: String,
    @JsonProperty("subtitle") val subtitle: String?,
    @JsonProperty("target") val target: String,
    @JsonProperty("style") val style: Int,
    @JsonProperty("params") val params: Map<String, String>?
) {
    /**
     * The style field holds an Int rather than this enum.
     */
    enum class Style {
        PRIMARY,
        SECONDARY,
        TERTIARY
    }
}

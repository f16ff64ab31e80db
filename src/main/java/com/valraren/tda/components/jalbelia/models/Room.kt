/*
 * Describes one room as read from JSON by Jackson; id, title and roomIndex are marked required,
 * and the optional fields stay null when absent.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * roomIndex is kept as a string, and the JSON key "cta" fills ctaTypeEnabled.
 */
data class Room(
    @JsonProperty(value = "id", required = true)
    val id: String,
    @JsonProperty(value = "title", required = true)
    val title: String,
    @JsonProperty(value = "roomIndex", required = true)
    val roomIndex: String,
    @JsonProperty(value = "nextPriceDescription")
    val nextPriceDescription: String? = null,
    @JsonProperty(value = "cta")
    val ctaTypeEnabled: Boolean? = null
)

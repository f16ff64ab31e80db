/*
 * Describes one seat option read from JSON: code, description, seatClass and title are marked
 * required, and the remaining fields stay null when absent.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * ctaTypeEnabled is read from the upper-case key "CTA", whereas Room reads it from "cta".
 */
data class Seat(
    @JsonProperty(value = "classDescription")
    val classDescription: String? = null,
    @JsonProperty(value = "code", required = true)
    val code: String,
    @JsonProperty(value = "description", required = true)
    val description: String,
    @JsonProperty(value = "seatClass", required = true)
    val seatClass: String,
    @JsonProperty(value = "title", required = true)
    val title: String,
    @JsonProperty(value = "nextPriceDescription")
    val nextPriceDescription: String? = null,
    @JsonProperty(value = "CTA")
    val ctaTypeEnabled: Boolean? = null
)

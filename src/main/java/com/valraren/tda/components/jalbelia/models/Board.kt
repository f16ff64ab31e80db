/*
 * Jackson-bound model of a board: code and title are required, and the other keys fall back to
 * null.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key cta fills ctaTypeEnabled; null means the key was absent, not false.
 */
data class Board(
    @param:JsonProperty(value = "code", required = true)
    val code: String,
    @param:JsonProperty(value = "description")
    val description: String? = null,
    @param:JsonProperty(value = "title", required = true)
    val title: String,
    @param:JsonProperty(value = "nextPriceDescription")
    val nextPriceDescription: String? = null,
    @param:JsonProperty(value = "cta", required = false)
    val ctaTypeEnabled: Boolean? = null
)

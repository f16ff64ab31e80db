/*
 * Pairs a required numeric code with an optional message and an optional call to action, all
 * mapped by Jackson.
 */
package com.valraren.database.models.summary

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.CallToAction

data class Unsupported(
        @JsonProperty("code") val code: Int,
        @JsonProperty("message") val message: String? = null,
        @JsonProperty("cta") val cta: CallToAction? = null
)

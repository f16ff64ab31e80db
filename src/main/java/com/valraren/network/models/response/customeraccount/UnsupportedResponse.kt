/*
 * Carries a numeric code plus an optional message and call-to-action; both of those default to
 * null in the constructor.
 */
package com.valraren.network.models.response.customeraccount

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

data class UnsupportedResponse(
    @JsonProperty("code")
    val code: Int,
    @JsonProperty("message")
    val message: String? = null,
    @JsonProperty("cta")
    val cta: CallToAction? = null,
)

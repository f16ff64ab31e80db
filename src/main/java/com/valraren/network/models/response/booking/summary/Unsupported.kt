package com.valraren.network.models.response.booking.summary

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

/**
 * @property code NOT NULLABLE
 * @property message NULLABLE
 * @property cta NULLABLE
 */
data class Unsupported(
    @JsonProperty("code") val code: Int,
    @JsonProperty("message") val message: String? = null,
    @JsonProperty("cta") val cta: CallToAction? = null
)

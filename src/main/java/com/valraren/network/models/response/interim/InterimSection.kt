package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

/**
 * Data class to represent the Sections
 */
data class InterimSection(
    @JsonProperty("title")
    val title: InterimText? = null,

    @JsonProperty("subtitle")
    val subtitle: InterimText? = null,

    @JsonProperty("ruler")
    val ruler: InterimRuler? = null,

    @JsonProperty("list")
    val list: InterimList? = null,

    @JsonProperty("paragraph")
    val paragraph: InterimParagraph? = null,

    @JsonProperty("cta")
    val cta: CallToAction? = null
)

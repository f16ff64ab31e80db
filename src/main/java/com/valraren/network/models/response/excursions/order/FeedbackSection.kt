/*
 * Jackson-mapped response model with a title and a list of Cta entries, both marked required in
 * the JSON.
 */
package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The empty defaults let Kotlin code build an instance without arguments.
 */
data class FeedbackSection(
    @JsonProperty(
        "title",
        required = true
    )
    val title: String = "",

    @JsonProperty(
        "ctas",
        required = true
    )
    val ctas: List<Cta> = emptyList()
)

/*
 * Emergency contact block read from the JSON keys title, body and ctas. All three are nullable but
 * have no defaults.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

data class Emergency(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("body")
    val body: String?,
    @JsonProperty("ctas")
    val ctas: List<RichCallToAction>?
)

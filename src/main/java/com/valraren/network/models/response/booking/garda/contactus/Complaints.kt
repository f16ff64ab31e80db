/*
 * Holds complaint details parsed from JSON by Jackson, where title and text are declared non-null
 * while links and ctas are nullable, all read-only.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

data class Complaints(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("text")
    val text: String,
    @JsonProperty("links")
    val links: Link?,
    @JsonProperty("ctas")
    val ctas: List<RichCallToAction>?
)

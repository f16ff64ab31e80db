/*
 * Holds a banner read from JSON, whose title, text and rich call to action are all non-null with
 * no defaults.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

data class InfoBanner(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("text")
    val text: String,
    @JsonProperty("cta")
    val cta: RichCallToAction
)

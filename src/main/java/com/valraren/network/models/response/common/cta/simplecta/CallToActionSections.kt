/*
 * Holds one section of rich calls to action with its title and subtitle, mapped to JSON by
 * Jackson.
 */
package com.valraren.network.models.response.common.cta.simplecta

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * Each field is nullable, so a section may have no title, subtitle or CTA list.
 */
data class CallToActionSections(
    @JsonProperty("title")
    var title: String?,

    @JsonProperty("subtitle")
    var subtitle: String?,

    @JsonProperty("ctas")
    var ctas: List<RichCallToAction>?,
)

/*
 * Jackson-mapped carousel card whose JSON key "items" maps to carouselItems, a nullable list of
 * rich calls to action.
 */
package com.valraren.database.models.highlights

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

data class CarouselCard(
    @JsonProperty("actionTitle")
    val actionTitle: String? = "",
    @JsonProperty("items")
    val carouselItems: List<RichCallToAction>? = null
)

package com.valraren.tda.components.cydatia.models.db.widgets

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.tda.components.cydatia.models.db.widgets.carousel.LargeCarousel
import com.valraren.tda.components.cydatia.models.db.widgets.carousel.SmallCarousel
import com.valraren.tda.components.cydatia.models.db.widgets.compact.Compact
import com.valraren.tda.components.cydatia.models.db.widgets.longContent.LongContent

/**
 * The widget groups of a section. A group the response left out stays null, not empty.
 */
data class Widgets(
    @JsonProperty("longContent")
    val longContent: List<LongContent>? = null,
    @JsonProperty("compact")
    val compact: List<Compact>? = null,
    @JsonProperty("smallCarousel")
    val smallCarousel: List<SmallCarousel>? = null,
    @JsonProperty("largeCarousel")
    val largeCarousel: List<LargeCarousel>? = null
)

/*
 * Holds one section's widgets as a separate list for each widget kind, each read from its own JSON
 * key.
 */
package com.valraren.network.models.response.cydatia.widgets

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.cydatia.widgets.carousel.LargeCarousel
import com.valraren.network.models.response.cydatia.widgets.carousel.SmallCarousel

/**
 * Any of the four lists may be null, so callers must check each one before iterating.
 */
data class CydaTiaWidgets(
    @JsonProperty("longContent") val longContent: List<LongContent>?,
    @JsonProperty("compact") val compact: List<Compact>?,
    @JsonProperty("smallCarousel") val smallCarousel: List<SmallCarousel>?,
    @JsonProperty("largeCarousel") val largeCarousel: List<LargeCarousel>?
)

/*
 * Describes a carousel of excursion items mapped from JSON, with a style, a title, an optional
 * subtitle and an optional view-all link.
 */
package com.valraren.database.models.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Style, title and items are marked required.
 */
data class DestinationExcursionCarousel(
    @JsonProperty("style", required = true) val style: String,
    @JsonProperty("title", required = true) val title: String,
    @JsonProperty("subtitle") val subtitle: String?,
    @JsonProperty("items", required = true) val items: List<DestinationExcursionCarouselItem>,
    @JsonProperty("cta") val cta: DestinationCtaViewAll?,
)

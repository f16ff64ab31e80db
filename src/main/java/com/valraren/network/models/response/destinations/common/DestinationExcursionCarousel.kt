/*
 * Describes a destination excursion carousel: a style, a title, an optional subtitle, the list of
 * item cards and an optional view-all link.
 */
package com.valraren.network.models.response.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationExcursionCarousel(
    @JsonProperty(value = "style", required = true) val style: String,
    @JsonProperty(value = "title", required = true) val title: String,
    @JsonProperty(value = "subtitle") val subtitle: String?,
    @JsonProperty(value = "items", required = true) val items: List<DestinationExcursionCarouselItem>,
    @JsonProperty(value = "cta") val cta: DestinationCtaViewAll?
)

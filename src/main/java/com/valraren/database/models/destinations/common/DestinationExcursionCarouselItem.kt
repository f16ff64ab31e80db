/*
 * Describes one excursion carousel entry with a name, an optional subtitle, a target and an image
 * URL.
 */
package com.valraren.database.models.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only subtitle may be null, and the other three keys are marked required.
 */
data class DestinationExcursionCarouselItem(
    @JsonProperty("name", required = true) val name: String,
    @JsonProperty("subtitle") val subtitle: String?,
    @JsonProperty("target", required = true) val target: String,
    @JsonProperty("imageUrl", required = true) val imageUrl: String,
)

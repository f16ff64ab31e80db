/*
 * One carousel card with a name, an optional subtitle, a target string and an image URL; only the
 * subtitle is not marked required for Jackson.
 */
package com.valraren.network.models.response.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationExcursionCarouselItem(
    @JsonProperty(value = "name", required = true) val name: String,
    @JsonProperty(value = "subtitle") val subtitle: String?,
    @JsonProperty(value = "target", required = true) val target: String,
    @JsonProperty(value = "imageUrl", required = true) val imageUrl: String
)

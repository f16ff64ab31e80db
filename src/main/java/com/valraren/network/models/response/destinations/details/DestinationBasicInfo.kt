/*
 * Describes one block of a destination's basic details as read from JSON.
 */
package com.valraren.network.models.response.destinations.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContentNetwork

/**
 * Title and text are marked required, while subtitle, images, tags and opening hours are nullable.
 */
data class DestinationBasicInfo(
    @JsonProperty("title", required = true) val title: String,
    @JsonProperty("subtitle") val subtitle: String?,
    @JsonProperty("images") val images: List<String>?,
    @JsonProperty("text", required = true) val text: GenericContentNetwork,
    @JsonProperty("tags") val tags: List<String>?,
    @JsonProperty("openingHours") val openingHours: String?
)

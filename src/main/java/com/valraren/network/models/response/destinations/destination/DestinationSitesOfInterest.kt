/*
 * Jackson model for the sites-of-interest section, combining a title, GenericContentNetwork body
 * text, an optional excursion carousel and a DestinationRecommendations block.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContentNetwork
import com.valraren.network.models.response.destinations.common.DestinationExcursionCarousel
import com.valraren.network.models.response.destinations.common.DestinationRecommendations

/**
 * Only excursions is nullable and lacks required = true, while title, text and recommendations
 * must be present in the JSON.
 */
data class DestinationSitesOfInterest(
    @JsonProperty("title", required = true)
    val title: String,
    @JsonProperty("text", required = true)
    val text: GenericContentNetwork,
    @JsonProperty("excursions")
    val excursions: DestinationExcursionCarousel?,
    @JsonProperty("recommendations", required = true)
    val recommendations: DestinationRecommendations,
)

/*
 * Models the sites-of-interest section. It combines a title, GenericContent text, an optional
 * excursion carousel and a DestinationRecommendations group, which in turn nests
 * DestinationRecommendation entries.
 */
package com.valraren.database.models.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.GenericContent
import com.valraren.database.models.destinations.common.DestinationExcursionCarousel
import com.valraren.database.models.destinations.common.DestinationRecommendations

/**
 * Three of the four properties are marked required. Only excursions is nullable, so it alone may
 * be null or absent.
 */
data class DestinationSitesOfInterest(
        @JsonProperty(required = true, value = "title")
        val title: String,
        @JsonProperty(required = true, value = "text")
        val text: GenericContent,
        @JsonProperty("excursions")
        val excursions: DestinationExcursionCarousel?,
        @JsonProperty(required = true, value = "recommendations")
        val recommendations: DestinationRecommendations
)

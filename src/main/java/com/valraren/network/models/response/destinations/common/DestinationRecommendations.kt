/*
 * Jackson response model holding a titled list of DestinationRecomendation items; both JSON fields
 * are marked required.
 */
package com.valraren.network.models.response.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationRecommendations(
    @JsonProperty(value = "title", required = true) val title: String,
    @JsonProperty(value = "recommendationList", required = true)
    val recommendationList: List<DestinationRecomendation>,
)

/*
 * Groups a titled list of DestinationRecommendation entries. Both JSON keys are marked required,
 * and the list is typed as non-null.
 */
package com.valraren.database.models.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationRecommendations(
    @JsonProperty(required = true, value = "title")
    val title: String,
    @JsonProperty(required = true, value = "recommendationList")
    val recommendationList: List<DestinationRecommendation>
)

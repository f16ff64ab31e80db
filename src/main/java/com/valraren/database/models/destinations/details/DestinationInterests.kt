/*
 * Jackson model of a titled interest section that reuses the recommendation item type for its
 * entries.
 */
package com.valraren.database.models.destinations.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.destinations.common.DestinationRecommendation

data class DestinationInterests(

    @JsonProperty(value = "title")
    val title: String,

    @JsonProperty(value = "interestList")
    val interestList: List<DestinationRecommendation>
)

/*
 * Groups interest entries under one title, reusing the shared recommendation model for each list
 * entry.
 */
package com.valraren.network.models.response.destinations.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.destinations.common.DestinationRecomendation

data class DestinationInterests(
    @JsonProperty("title") val title: String,
    @JsonProperty("interestList") val interestList: List<DestinationRecomendation>
)

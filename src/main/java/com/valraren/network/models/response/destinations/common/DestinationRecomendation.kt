/*
 * A recommended destination with title, subtitle and target strings and an optional image URL;
 * none of the fields is marked required.
 */
package com.valraren.network.models.response.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationRecomendation(
    @JsonProperty("title") val title: String,
    @JsonProperty("subtitle") val subtitle: String,
    @JsonProperty("target") val target: String,
    @JsonProperty("imageUrl") val imageUrl: String?
)

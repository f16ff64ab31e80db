/*
 * Link for a destination section's view-all action, made of a visible title and a target string.
 */
package com.valraren.network.models.response.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationCtaViewAll(
    @JsonProperty("title") val title: String,
    @JsonProperty("target") val target: String
)

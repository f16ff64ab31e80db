/*
 * Holds the title and target of a view-all link, and neither may be null.
 */
package com.valraren.database.models.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationCtaViewAll(
    @JsonProperty("title") val title: String,
    @JsonProperty("target") val target: String,
)

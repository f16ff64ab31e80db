/*
 * Groups a destination's tabs for Jackson binding.
 */
package com.valraren.database.models.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * explore is non-nullable, while welcome, experiences and faq are nullable.
 */
data class DestinationTabs(
    @JsonProperty("explore")
    val explore: DestinationTabContent,
    @JsonProperty("welcome")
    val welcome: DestinationTabContent?,
    @JsonProperty("experiences")
    val experiences: DestinationTabContent?,
    @JsonProperty("faq")
    val faq: DestinationTabContent?
)

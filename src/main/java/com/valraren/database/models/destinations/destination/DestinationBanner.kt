/*
 * Describes a banner whose text is its only non-null property. The title, the target and the
 * CallToAction cta may each be absent or null.
 */
package com.valraren.database.models.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.CallToAction

data class DestinationBanner(
    @JsonProperty(value = "title")
    val title: String?,
    @JsonProperty(value = "text")
    val text: String,
    @JsonProperty(value = "target")
    val target: String?,
    @JsonProperty(value = "cta")
    val cta: CallToAction?
)

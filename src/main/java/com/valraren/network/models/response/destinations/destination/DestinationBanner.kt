/*
 * Jackson model for a destination banner whose text is non-null, while title, target and the
 * CallToAction may be null; no field carries required = true.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

data class DestinationBanner(
    @JsonProperty(value = "title") val title: String?,
    @JsonProperty(value = "text") val text: String,
    @JsonProperty(value = "target") val target: String?,
    @JsonProperty(value = "cta") val cta: CallToAction?,
)

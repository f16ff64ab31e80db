/*
 * Binds the included section from JSON as an optional list of IncludedNetwork items plus a
 * non-null GenericContentNetwork content block.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContentNetwork

data class WhatsIncludedNetwork(
    @JsonProperty("included")
    val included: List<IncludedNetwork>?,
    @JsonProperty("content")
    val content: GenericContentNetwork,
)

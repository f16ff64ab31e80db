/*
 * Binds the not-included section from JSON as a single non-null GenericContentNetwork, with no
 * item list.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContentNetwork

data class WhatsNotIncludedNetwork(
    @JsonProperty("content")
    val content: GenericContentNetwork,
)

/*
 * Bundles a list of MeltemexSlot entries with a feature code, a name and a fromPrice; none of
 * these fields is nullable.
 */
package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexGroup(
    @JsonProperty("featureCode")
    val featureCode: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("slots")
    val slots: List<MeltemexSlot>,
    @JsonProperty("fromPrice")
    val fromPrice: MeltemexPriceDetails
)

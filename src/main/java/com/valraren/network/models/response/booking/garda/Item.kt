/*
 * Pairs a classification with a description, both non-null strings that Jackson must supply.
 */
package com.valraren.network.models.response.booking.garda

import com.fasterxml.jackson.annotation.JsonProperty

data class Item(
    @JsonProperty("classification") val classification: String,
    @JsonProperty("description") val description: String,
)

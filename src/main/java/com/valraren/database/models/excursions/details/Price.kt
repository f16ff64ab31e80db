/*
 * Pairs a required PaxType with its required price, kept as a string rather than a number.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Price(
    @JsonProperty(required = true, value="paxType") val paxType: PaxType,
    @JsonProperty(required = true, value = "price") val price: String
)

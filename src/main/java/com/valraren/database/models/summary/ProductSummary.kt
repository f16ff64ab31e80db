/*
 * Names one product in a booking by its type, subtype and name, all required non-null strings.
 */
package com.valraren.database.models.summary

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductSummary(
    @JsonProperty("productType") val productType: String,
    @JsonProperty("productSubType") val productSubType: String,
    @JsonProperty("productName") val productName: String,
)

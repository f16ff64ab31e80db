/*
 * Maps one product entry of a booking summary as three non-null text fields.
 */
package com.valraren.network.models.response.booking.summary

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductSummary(
    @JsonProperty("productType")
    val productType: String,
    @JsonProperty("productSubType")
    val productSubType: String,
    @JsonProperty("productName")
    val productName: String
)

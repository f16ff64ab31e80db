/*
 * Jackson maps four required strings: a title and value, plus the discount code and its title.
 */
package com.valraren.network.models.response.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class TotalDiscount (
    @JsonProperty("title") val title: String,
    @JsonProperty("value") val value: String,
    @JsonProperty("discountCodeTitle") val discountCodeTitle: String,
    @JsonProperty("discountCode") val discountCode: String
)

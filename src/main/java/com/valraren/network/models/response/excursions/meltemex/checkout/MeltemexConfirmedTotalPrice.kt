/*
 * The total-price block of a confirmed checkout, with the price kept as a string and an optional
 * description.
 */
package com.valraren.network.models.response.excursions.meltemex.checkout

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexConfirmedTotalPrice(
    @JsonProperty("title") val title: String,
    @JsonProperty("price") val price: String,
    @JsonProperty("description") val description: String?
)

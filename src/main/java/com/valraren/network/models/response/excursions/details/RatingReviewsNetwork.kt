/*
 * One customer review: nickname, country and comment are optional, while the date and a fractional
 * rating value are marked required.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class RatingReviewsNetwork(
    @JsonProperty("customerNickname") val customerNickname: String?,
    @JsonProperty("customerCountry") val customerCountry: String?,
    @JsonProperty(value = "date", required = true) val date: String,
    @JsonProperty("comment") val comment: String? = null,
    @JsonProperty(value = "ratingValue", required = true) val ratingValue: Double,
)

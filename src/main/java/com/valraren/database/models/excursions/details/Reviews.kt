/*
 * Holds one review: optional nickname and country, a date kept as a plain string, a Comment and a
 * double rating value.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Reviews(
    @JsonProperty("customerNickname")
    val customerNickname: String?,
    @JsonProperty("customerCountry")
    val customerCountry: String?,
    @JsonProperty("date")
    val date: String,
    @JsonProperty("comment")
    val comment: Comment,
    @JsonProperty("ratingValue")
    val ratingValue: Double
)

/*
 * Binds one review from JSON, nesting the comment as CommentNetwork; only nickname and country are
 * nullable, and date stays an unparsed string.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class ReviewsNetwork(
    @JsonProperty("customerNickname")
    val customerNickname: String?,
    @JsonProperty("customerCountry")
    val customerCountry: String?,
    @JsonProperty("date", required = true)
    val date: String,
    @JsonProperty("comment", required = true)
    val comment: CommentNetwork,
    @JsonProperty("ratingValue", required = true)
    val ratingValue: Double,
)

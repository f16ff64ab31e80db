/*
 * Aggregated review statistics: summary text, total count, overall rating and a per-rating
 * breakdown, all marked required.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class ReviewStatisticsNetwork(
    @JsonProperty(value = "reviewInfo", required = true) val reviewInfo: String,
    @JsonProperty(value = "reviewsNumber", required = true) val reviewsNumber: Int,
    @JsonProperty(value = "overallRating", required = true) val overallRating: Float,
    @JsonProperty(value = "reviewsPerRating", required = true) val reviewsPerRating: List<RatingNetwork>
)

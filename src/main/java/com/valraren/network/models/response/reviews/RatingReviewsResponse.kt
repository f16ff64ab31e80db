/*
 * Holds one page of reviews read by Jackson: the current page number, the total page count, and a
 * review list left null when absent.
 */
package com.valraren.network.models.response.reviews

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.excursions.details.RatingReviewsNetwork

data class RatingReviewsResponse(
    @JsonProperty("numberOfCurrentPage")
    val numberOfCurrentPage: Int,
    @JsonProperty("numberOfTotalPages")
    val numberOfTotalPages: Int,
    @JsonProperty("reviews")
    val reviews: List<RatingReviewsNetwork>? = null
)

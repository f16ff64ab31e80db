/*
 * Review summary attached to an excursion: count, average and optional info text.
 */
package com.valraren.network.models.response.excursions.list

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Count and average are flagged as required, while reviewsInfo may be null.
 */
data class ReviewNetwork(
    @JsonProperty("reviewsNumber", required = true)
    val reviewsNumber: Int,
    @JsonProperty("reviewsAvg", required = true)
    val reviewsAvg: Float,
    @JsonProperty("reviewsInfo")
    val reviewsInfo: String?
)

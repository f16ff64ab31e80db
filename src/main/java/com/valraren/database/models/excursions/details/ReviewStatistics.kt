/*
 * Summarizes reviews as a text, a count, a float overall rating and a list of Rating entries.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * No field has a default, so every one must be passed to build it.
 */
data class ReviewStatistics(
    @JsonProperty(required = true, value = "reviewInfo")
    val reviewInfo: String,
    @JsonProperty(required = true, value = "reviewsNumber")
    val reviewsNumber: Int,
    @JsonProperty(required = true, value = "overallRating")
    val overallRating: Float,
    @JsonProperty(required = true, value = "reviewsPerRating")
    val reviewsPerRating: List<Rating>
)

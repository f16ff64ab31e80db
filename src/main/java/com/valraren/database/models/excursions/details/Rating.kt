/*
 * Pairs an integer rating with an integer review count, both marked required in JSON.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Rating(
    @JsonProperty(required = true, value = "rating")
    val rating: Int,
    @JsonProperty(required = true, value = "reviewsCount")
    val reviewsCount: Int
)

/*
 * Pairs an integer rating with its review count; both properties are marked required.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class RatingNetwork (
    @JsonProperty(value = "rating", required = true) val rating: Int,
    @JsonProperty(value = "reviewsCount", required = true) val reviewsCount: Int
)

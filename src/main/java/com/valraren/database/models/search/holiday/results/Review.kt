/*
 * Holds one provider's review score, which Jackson binds from the JSON key named in each field's
 * annotation.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The score is a Float, while the scaleMin and scaleMax bounds are Ints; every field is nullable
 * and defaults to null.
 */
data class Review(
    @JsonProperty("providerCode")
    val providerCode: String? = null,
    @JsonProperty("providerName")
    val providerName: String? = null,
    @JsonProperty("scaleMin")
    val scaleMin: Int? = null,
    @JsonProperty("scaleMax")
    val scaleMax: Int? = null,
    @JsonProperty("value")
    val value: Float? = null,
    @JsonProperty("reviewCount")
    val reviewCount: Int? = null,
    @JsonProperty("reviewLink")
    val reviewLink: String? = null,
    @JsonProperty("image")
    val image: String? = null,
    @JsonProperty("text")
    val text: String? = null
)

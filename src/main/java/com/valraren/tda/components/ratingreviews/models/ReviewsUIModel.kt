/*
 * Holds one review's display values; only comment may be null.
 */
package com.valraren.tda.components.ratingreviews.models

data class ReviewsUIModel(
    val id: Long,
    val userName: String,
    val countryAndDate: String,
    val comment: String?,
    val ratingValue: String
)

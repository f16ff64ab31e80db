/*
 * Holds review totals as preformatted strings, with a list of per-rating entries for drawing bars.
 */
package com.valraren.tda.components.excursions.models

import kotlinx.parcelize.Parcelize

/**
 * Parcelize requires the inherited base class to be Parcelable.
 */
@Parcelize
data class ReviewStatisticsBarsUiModel(
    val reviewTitle: String?,
    val reviewInfo: String?,
    val reviewsNumber: String,
    val overallRating: String,
    val reviewsPerRating: List<ReviewRating>,
    override val modelType: Int = 12
) : BaseExcursionsModel()

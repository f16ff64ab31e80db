/*
 * Holds review info, count and overall rating as display-ready strings, with no title or
 * per-rating list.
 */
package com.valraren.tda.components.excursions.models

import kotlinx.parcelize.Parcelize

@Parcelize
data class ReviewStatisticsUiModel(
    val reviewInfo: String?,
    val reviewsNumber: String,
    val overallRating: String,
    override val modelType: Int = 10
) : BaseExcursionsModel()

/*
 * Wraps a list of reviews as one excursions model, with modelType defaulting to 11 unless a caller
 * passes another value.
 */
package com.valraren.tda.components.excursions.models

import kotlinx.parcelize.Parcelize

@Parcelize
data class ReviewsCarouselUiModel(
    val reviews: List<ReviewUiModel>,
    override val modelType: Int = 11
) : BaseExcursionsModel()

/*
 * Pairs optional review statistics with a verified-customers string; both default, so no arguments
 * are required.
 */
package com.valraren.tda.components.ratingreviews.models

import com.valraren.tda.components.excursions.models.ReviewStatisticsUiModel

data class RatingReviewSummary(
    val reviewStatisticsUiModel: ReviewStatisticsUiModel? = null,
    val fromVerifiedCustomers: String = "",
)

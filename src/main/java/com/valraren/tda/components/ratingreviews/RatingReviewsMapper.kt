/*
 * Converts data between the layers of the reviews feature. Excursion details become a summary,
 * network reviews become database rows and rows become UI models. It also supplies the Throwable
 * used for the reviews error screen.
 */
package com.valraren.tda.components.ratingreviews

import com.valraren.database.tables.excursions.details.ExcursionDetailsEntity
import com.valraren.database.tables.excursions.reviews.RatingReviewEntity
import com.valraren.network.models.response.excursions.details.RatingReviewsNetwork
import com.valraren.tda.components.ratingreviews.models.RatingReviewSummary
import com.valraren.tda.components.ratingreviews.models.ReviewsUIModel

interface RatingReviewsMapper {

    fun toSummary(entity: ExcursionDetailsEntity?): RatingReviewSummary

    fun toReviewEntity(reviewsNetwork: RatingReviewsNetwork): RatingReviewEntity

    fun toUiModel(entity: RatingReviewEntity): ReviewsUIModel

    fun createError(): Throwable
}

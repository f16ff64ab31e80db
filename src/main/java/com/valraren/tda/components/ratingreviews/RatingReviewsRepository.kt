/*
 * Data-source contract for reviews. It fetches one page of an excursion's reviews, with optional
 * sort, language and limit, and reads the excursion's stored details. Either call may return null.
 */
package com.valraren.tda.components.ratingreviews

import com.valraren.database.tables.excursions.details.ExcursionDetailsEntity
import com.valraren.network.models.response.reviews.RatingReviewsResponse

interface RatingReviewsRepository {

    suspend fun getReviewsPage(
        excursionId: String,
        page: Int,
        sortBy: String? = null,
        language: String? = null,
        limit: String? = null,
    ): RatingReviewsResponse?

    suspend fun getExcursionDetails(
        excursionId: String,
    ): ExcursionDetailsEntity?
}

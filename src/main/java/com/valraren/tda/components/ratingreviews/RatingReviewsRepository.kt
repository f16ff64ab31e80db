package com.valraren.tda.components.ratingreviews

import com.valraren.database.tables.excursions.details.ExcursionDetailsEntity
import retrofit2.Response

interface RatingReviewsRepository {

    /**
     * `page` is required. The other query values default to null.
     */
    suspend fun getReviewsPage(
        excursionId: String,
        page: Int,
        sortBy: String? = null,
        language: String? = null,
        limit: String? = null,
    ): Response<RatingReviewsApi?>

    /**
     * The result is nullable, and the interactor emits it unchanged.
     */
    suspend fun getExcursionDetails(
        excursionId: String,
    ): ExcursionDetailsEntity?
}

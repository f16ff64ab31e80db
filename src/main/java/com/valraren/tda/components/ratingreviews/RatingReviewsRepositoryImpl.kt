package com.valraren.tda.components.ratingreviews

import com.valraren.database.tables.excursions.details.ExcursionDetailsDao
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.reviews.RatingReviewsResponse

/**
 * Review pages come from the network api; excursion details are read from the local dao.
 */
class RatingReviewsRepositoryImpl(
    val api: TuiNetworkApi,
    val dao: ExcursionDetailsDao
) : RatingReviewsRepository {
    override suspend fun getReviewsPage(excursionId: String, page: Int, sortBy: String?, language: String?, limit: String?) =
        // The api declares the reviews page as Any?; it is the reviews response of the page.
        api.getPricesForDates(excursionId, page, sortBy, language, limit) as RatingReviewsResponse?
    /**
     * Reads the stored excursion details by id, with no network call.
     */
    override suspend fun getExcursionDetails(excursionId: String) = dao.findByExcursionId(excursionId)
}

package com.valraren.tda.components.ratingreviews

import com.valraren.database.tables.excursions.details.ExcursionDetailsDao
import com.valraren.network.api.TuiNetworkApi

/**
 * Review pages come from the network api; excursion details are read from the local dao.
 */
class RatingReviewsRepositoryImpl(
    val api: TuiNetworkApi,
    val dao: ExcursionDetailsDao
) : RatingReviewsRepository {
    override suspend fun getReviewsPage(excursionId: String, pageNumber:Int, sortBy: String?, ratingFilter: String?, language: String?) =
        api.getPricesForDates(excursionId, pageNumber, sortBy, ratingFilter, language)
    /**
     * Reads the stored excursion details by id, with no network call.
     */
    override suspend fun getExcursionDetails(excursionId: String) = dao.findByExcursionId(excursionId)
}

/*
 * Contract for loading an excursion's details, from which the review summary is built, as a flow
 * that may emit null.
 */
package com.valraren.tda.components.ratingreviews

import kotlinx.coroutines.flow.Flow
import com.valraren.database.tables.excursions.details.ExcursionDetailsEntity

interface RatingReviewsInteractor {

    fun getReviewsSummary(excursionId: String): Flow<ExcursionDetailsEntity?>

    companion object
}

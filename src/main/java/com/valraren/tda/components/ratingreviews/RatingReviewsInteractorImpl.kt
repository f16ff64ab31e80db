/*
 * Wraps the repository's suspend lookup in a cold flow, which runs the lookup and emits one
 * possibly null value on each collection.
 */
package com.valraren.tda.components.ratingreviews

import kotlinx.coroutines.flow.flow

class RatingReviewsInteractorImpl(
    private val repository: RatingReviewsRepository,
) : RatingReviewsInteractor {

    override fun getReviewsSummary(excursionId: String) = flow {
        emit(
            repository.getExcursionDetails(excursionId)
        )
    }
}

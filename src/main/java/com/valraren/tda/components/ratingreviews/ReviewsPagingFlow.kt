/*
 * Turns each PagingData of review entities into PagingData of UI models by wrapping the downstream
 * collector. Every collection of this flow starts a new collection of the source.
 */
package com.valraren.tda.components.ratingreviews

import androidx.paging.PagingData
import androidx.paging.map
import com.valraren.database.tables.excursions.reviews.RatingReviewEntity
import com.valraren.tda.components.ratingreviews.models.ReviewsUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewsPagingFlow(
    private val source: Flow<PagingData<RatingReviewEntity>>,
    private val viewModel: RatingReviewsViewModel
) :
    Flow<PagingData<ReviewsUIModel>> {

    override suspend fun collect(collector: FlowCollector<PagingData<ReviewsUIModel>>) {
        // No dispatcher switch happens here, so mapping runs in the collector's context.
        source.collect(ReviewsPagingCollector(collector, viewModel))
    }

    private class ReviewsPagingCollector(
        private val downstreamCollector: FlowCollector<PagingData<ReviewsUIModel>>,
        private val viewModel: RatingReviewsViewModel
    ) : FlowCollector<PagingData<RatingReviewEntity>> {
        /**
         * PagingData.map is lazy per item: toUiModel runs for each item as its page loads, not
         * when this snapshot is emitted.
         */
        override suspend fun emit(value: PagingData<RatingReviewEntity>) {
            downstreamCollector.emit(value.map { viewModel.mapper.toUiModel(it) })
        }
    }
}

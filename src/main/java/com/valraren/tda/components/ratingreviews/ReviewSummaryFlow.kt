/*
 * Turns a flow of nullable excursion details into rating summaries. Collecting it collects the
 * source once and passes each value, null included, through the view model's mapper to the
 * downstream collector.
 */
package com.valraren.tda.components.ratingreviews

import com.valraren.database.tables.excursions.details.ExcursionDetailsEntity
import com.valraren.tda.components.ratingreviews.models.RatingReviewSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewSummaryFlow(
    private val source: Flow<ExcursionDetailsEntity?>,
    private val viewModel: RatingReviewsViewModel
) :
    Flow<RatingReviewSummary> {

    override suspend fun collect(collector: FlowCollector<RatingReviewSummary>) {
        source.collect(ReviewSummaryCollector(collector, viewModel))
    }

    private class ReviewSummaryCollector(
        private val downstreamCollector: FlowCollector<RatingReviewSummary>,
        private val viewModel: RatingReviewsViewModel
    ) : FlowCollector<ExcursionDetailsEntity?> {

        /**
         * Mapping runs in the emitting coroutine, so the view model's flowOn sets its dispatcher.
         */
        override suspend fun emit(value: ExcursionDetailsEntity?) {
            downstreamCollector.emit(viewModel.mapper.toSummary(value))
        }
    }
}

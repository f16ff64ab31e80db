/*
 * Holds the reviews screen's state: the excursion id from the saved-state handle, a paged list of
 * reviews and a rating summary, each built once on first access. Both flows send raw items through
 * this view model's mapper. Only the summary reads the excursion id.
 */
package com.valraren.tda.components.ratingreviews

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.dispatch5.DispatcherProvider
import com.valraren.tda.components.ratingreviews.models.RatingReviewSummary
import com.valraren.tda.components.ratingreviews.models.ReviewsUIModel
import com.valraren.tda.components.ratingreviews.paging.RatingReviewsPager
import analytics.ReviewAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class RatingReviewsViewModel(
    private val pagerSource: RatingReviewsPager,
    private val interactor: RatingReviewsInteractor,
    val mapper: RatingReviewsMapper,
    private val dispatcherProvider: DispatcherProvider,
    val analytics: ReviewAnalytics,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Reading this, or first reading the summary flow, throws IllegalArgumentException when the
     * handle lacks "excursionId". A lazy whose initializer throws caches nothing and retries on
     * the next read.
     */
    val excursionId: String by lazy {
        savedStateHandle.get<String>("excursionId") ?: throw IllegalArgumentException("Excursion id cannot be null")
    }

    val reviewsFlow: Flow<PagingData<ReviewsUIModel>> by lazy {
        ReviewsPagingFlow(pagerSource.getPagingData(), this)
    }

    /**
     * flowOn moves the interactor's flow and the mapping in ReviewSummaryFlow onto the IO
     * dispatcher. The paged list has no flowOn and keeps its collector's context.
     */
    val reviewSummaryFlow: Flow<RatingReviewSummary> by lazy {
        ReviewSummaryFlow(interactor.getReviewsSummary(excursionId), this)
            .flowOn(dispatcherProvider.ioDispatcher())
    }
}

/*
 * Builds RatingReviewsViewModel from the held dependencies and the SavedStateHandle that
 * AbstractSavedStateViewModelFactory creates from the owner's saved state, which falls back to
 * defaultArgs when nothing is saved.
 */
package com.valraren.tda.components.ratingreviews

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.dispatch5.DispatcherProvider
import com.valraren.tda.components.ratingreviews.paging.RatingReviewsPager
import analytics.ReviewAnalytics

class RatingReviewsViewModelFactory(
    private val pagerSource: RatingReviewsPager,
    private val interactor: RatingReviewsInteractor,
    private val mapper: RatingReviewsMapper,
    private val dispatcherProvider: DispatcherProvider,
    private val analytics: ReviewAnalytics,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // This passes when modelClass is RatingReviewsViewModel or one of its supertypes, such as
        // ViewModel. Any other class, including a subclass, throws here.
        if (!modelClass.isAssignableFrom(RatingReviewsViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel: $modelClass")
        }
        // The check above makes this cast hold, since the built instance is assignable to T.
        @Suppress("UNCHECKED_CAST")
        return RatingReviewsViewModel(pagerSource, interactor, mapper, dispatcherProvider, analytics, handle) as T
    }
}

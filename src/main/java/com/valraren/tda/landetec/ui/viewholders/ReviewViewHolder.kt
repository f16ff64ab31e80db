/*
 * Delegates to a ReviewView that is the item view itself. onBind hands it the whole ReviewUiModel,
 * and bindPosition passes the index to five accessibility-text setters on that view.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import com.valraren.tda.landetec.ui.viewmodels.ReviewUiModel
import com.valraren.tda.components.search.results.list.util.ReviewView
import app.ui.binding3.ReviewPairBinding

/**
 * View holder for ReviewUiModel.
 */
internal class ReviewViewHolder(view: View) : BaseViewHolder<ReviewUiModel>(view) {

    private val binding = run {
        // The item view must be a ReviewView, or the cast throws; both binding slots refer to it.
        val reviewView: ReviewView = view as ReviewView
        ReviewPairBinding(reviewView, reviewView)
    }

    override fun onBind(model: ReviewUiModel, listener: Listener) {
        refreshPosition()
        binding.secondReview.bind(reviewData = model)
    }

    override fun bindPosition(index: Int) {
        binding.secondReview.apply {
            setBoardBannerText(index = index)
            setHotelRatingDescription(index = index)
            setReviewImageDescription(index = index)
            setReviewTextLabel(index = index)
            setReviewRatingBadgeText(index = index)
        }
    }
}

/*
 * Custom LinearLayout that shows an optional list review. A null model hides the whole view;
 * otherwise the view shows itself and fills the divider, rating image, review image, review text
 * and badge from the model. The divider is set first, and a callback given to the rating image
 * load can later hide it again.
 */
package com.valraren.tda.components.search.results.list.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.loadImage
import com.valraren.tda.landetec.extensions.loadImageWithCallbacks
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.setVisibleOrGone
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListReviewUiModel
import databinding.ReviewListContainerBinding

class ReviewListView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * attachToParent is true, so the layout's views become children of this view as soon as it is
     * constructed.
     */
    internal val binding = ReviewListContainerBinding.inflate(
        LayoutInflater.from(context), this@ReviewListView, true
    )

    private fun setRatingDivider(zendeRaResultData: ZendeRaListReviewUiModel) {
        // rating divider is visible when we have a rating image together with a rating badge, reviews image or reviews text
        val ratingDividerVisible = (zendeRaResultData.ratingImageUrl?.isNotEmpty() == true) &&
                ((zendeRaResultData.ratingBadge?.isNotEmpty() == true) ||
                (zendeRaResultData.reviewImage?.isNotEmpty() == true) ||
                (zendeRaResultData.reviewText?.isNotEmpty() == true))

        binding.ratingsDivider.setVisibleOrGone(ratingDividerVisible)
    }

    private fun setRatingImage(zendeRaResultData: ZendeRaListReviewUiModel) {
        if (zendeRaResultData.ratingImageUrl?.isNotEmpty() == true) {
            binding.ratingImage.show()
            // Whenever the loader runs this trailing lambda, the divider is hidden, even if
            // setRatingDivider showed it.
            binding.ratingImage.loadImageWithCallbacks(
                zendeRaResultData.ratingImageUrl, -1, null, null
            ) { binding.ratingsDivider.hide() }
        } else {
            binding.ratingImage.hide()
        }
    }

    fun bind(zendeRaResultData: ZendeRaListReviewUiModel?) {
        zendeRaResultData?.let {
            this.show()
            setRatingDivider(it)
            setRatingImage(it)
            binding.reviewsImage.loadImage(it.reviewImage)
            binding.reviewsText.setStringOrHide(it.reviewText)
            binding.reviewsRatingBadge.setStringOrHide(it.ratingBadge)
        } ?: this.hide()
    }
}

/*
 * Shows a review summary row: a title, an overall rating with its score part highlighted, a review
 * count, optional info text, and one ReviewRatingView row per rating entry, stacked in a
 * LinearLayout. The binding is resolved once at construction and throws if a required view is
 * missing. onBind fills the header, then rebuilds the rating rows from the model on every bind.
 * Each row gets a shared label width and content descriptions keyed by row index and adapter
 * position. bindPosition sets position-indexed descriptions on the header views and the rows
 * container.
 */
package com.valraren.tda.components.excursions.holders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.highlightRange
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setContentDescriptionWithSuffix
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.ReviewRatingView
import com.valraren.tda.components.excursions.models.ReviewStatisticsBarsUiModel
import com.valraren.utils.RecyclerViewUtils
import app.ui.binding3.LinearHeaderBinding
import app.ui.binding3.RatingSummaryBinding

class RatingBarsViewHolder(view: View) : BaseViewHolder<ReviewStatisticsBarsUiModel>(view) {
    // Binds the layout views, failing with the ID of the first missing one
    val binding: LinearHeaderBinding = run {
        // missingId is moved forward before each lookup, so the thrown message names the view that
        // was not found; e.g. if the title is found but header_reviews is not, missingId is
        // header_reviews when control falls through to the throw.
        var missingId = R.id.customers_reviews_title
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.customers_reviews_title)
        if (title != null) {
            missingId = R.id.header_reviews
            val headerView = ViewBindings.findChildViewById<View>(view, R.id.header_reviews)
            if (headerView != null) {
                val header = RatingSummaryBinding.bind(headerView)
                val ratingBars = ViewBindings.findChildViewById<LinearLayout>(view, R.id.review_rating_bars)
                if (ratingBars != null) {
                    return@run LinearHeaderBinding(view as LinearLayout, title, header, ratingBars)
                }
                missingId = R.id.review_rating_bars
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Gap between rating rows: 4 dip converted to pixels with this view's resources, computed once
     * per holder and applied to every row built in onBind.
     */
    val itemSpacing = RecyclerViewUtils.dipToPixels(4, view.context.resources)

    override fun onBind(model: ReviewStatisticsBarsUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        binding.apply {
            title.text = model.reviewTitle
            panel.apply {
                // Only the part before the first slash is highlighted: for "4.5/5" the first piece
                // is "4.5", so range 0 to 3 goes to highlightRange; with no slash the first piece
                // is the whole string, so the whole text is passed as the range.
                overallRating.text =
                    model.overallRating
                        .split("/")
                        .firstOrNull()
                        ?.let { highlightRange(model.overallRating, 0 to it.length) }
                        ?: model.overallRating
                reviewsNumber.text = model.reviewsNumber
                reviewInfo.setStringOrHide(model.reviewInfo)
            }
        }
        val ratingBars = getRatingBars()
        // Existing rows are cleared first, so every bind builds rows for the current entries only.
        ratingBars.removeAllViews()
        // After removeAllViews the child count is zero, so this passes whenever the model has at
        // least one entry; an empty list leaves the container empty.
        if (ratingBars.childCount < model.reviewsPerRating.size) {
            // The entry with the longest label by character count sizes the label column of every
            // row, so all rows line up; of "5 stars" and "1 star", the 7-character label is
            // chosen.
            val maxRating = model.reviewsPerRating.maxByOrNull { it.reviewLabel.length }
            maxRating?.apply {
                val temp = TextView(itemView.context)
                temp.text = reviewLabel
                // A throwaway TextView holding that label is measured only to read its width in
                // pixels; it is never added to the layout.
                temp.measure(ratingBars.measuredWidth, ratingBars.measuredWidth)
                val maxRatingLength = temp.measuredWidth
                model.reviewsPerRating.forEachIndexed { index, reviewItem ->
                    val topMargin = itemSpacing
                    val ratingBar = ReviewRatingView(itemView.context).apply {
                        with(binding) {
                            primaryText.text = reviewItem.reviewLabel
                            secondaryText.text = reviewItem.reviewPercentage
                            // Max and progress come straight from the entry, so the bar fills
                            // reviewsCount out of maxNumberReviews, e.g. 30 of 120 fills a
                            // quarter.
                            progressBar.max = reviewItem.maxNumberReviews
                            progressBar.progress = reviewItem.reviewsCount
                            contentContainer.apply {
                                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    setPadding(0, 0, 0, topMargin)
                                    layoutParams = this
                                }
                            }
                            // Each row's views get descriptions suffixed with the row index and
                            // this holder's itemPosition, so matching views in different rows and
                            // in different list items stay distinguishable.
                            primaryText.setContentDescriptionWithSuffix(
                                R.string.rating_review_label,
                                index.toString(),
                                itemPosition
                            )
                            secondaryText.setContentDescriptionWithSuffix(
                                R.string.rating_review_percentage,
                                index.toString(),
                                itemPosition
                            )
                            progressBar.setContentDescriptionWithSuffix(
                                R.string.rating_review_bar,
                                index.toString(),
                                itemPosition
                            )
                            contentContainer.setContentDescriptionWithSuffix(
                                R.string.rating_review_bar_row,
                                index.toString(),
                                itemPosition
                            )
                        }
                        // Every row receives the width measured from the longest label, which
                        // keeps the percentage and bar columns aligned.
                        setReviewLabelWidth(maxRatingLength)
                    }
                    ratingBars.addView(ratingBar)
                }
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.apply {
            panel.apply {
                reviewInfo.setContentDescriptionIndexed(R.string.excursion_review_info_label, position)
                reviewsNumber.setContentDescriptionIndexed(R.string.excursion_reviews_number_label, position)
                overallRating.setContentDescriptionIndexed(R.string.excursion_overall_rating_label, position)
            }
            container.setContentDescriptionIndexed(R.string.excursion_rating_bar, position)
        }
    }

    /**
     * Rating rows are added to and cleared from this container on each bind.
     */
    fun getRatingBars(): LinearLayout = binding.container
}

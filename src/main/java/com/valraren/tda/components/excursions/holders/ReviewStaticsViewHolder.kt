/*
 * Shows a rating summary row. onBind writes the overall rating with the part before the first
 * slash highlighted, followed by the review count and the optional review info. bindPosition sets
 * content descriptions indexed by the row position.
 */
package com.valraren.tda.components.excursions.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.highlightRange
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.ReviewStatisticsUiModel
import app.ui.binding3.RatingSummaryBinding

@StabilityInferred(parameters = 0)
class ReviewStaticsViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding = RatingSummaryBinding.bind(view)

    override fun onBind(model: Any, listener: Listener) {

        with(model as ReviewStatisticsUiModel) {
            refreshPosition()
            with(binding) {
                // split always returns at least one part, so the range runs from 0 to the length
                // of the text before the first slash. For "4.5/5" that is 0 to 3, and without a
                // slash it covers the whole string. The raw rating is used only if highlightRange
                // yields null.
                val text = model.overallRating.split("/").firstOrNull()?.let {
                    highlightRange(model.overallRating, 0 to it.length)
                }
                Sydalio.setText(overallRating, text ?: model.overallRating)
                Sydalio.setText(reviewsNumber, model.reviewsNumber)
                reviewInfo.setStringOrHide(model.reviewInfo)
            }
        }
    }

    override fun bindPosition(position: Int) {
        with(binding) {
            reviewInfo.setContentDescriptionIndexed(R.string.excursion_review_info_label, position)
            reviewsNumber.setContentDescriptionIndexed(R.string.excursion_reviews_number_label, position)
            overallRating.setContentDescriptionIndexed(R.string.excursion_overall_rating_label, position)
        }
    }
}

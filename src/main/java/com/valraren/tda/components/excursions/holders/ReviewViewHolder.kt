/*
 * Binds one review card: user name, a rating with the score before the slash highlighted, country
 * and date, and a comment limited to a line range that can end in a clickable ellipsis. The
 * binding is resolved at construction and throws with the name of the first missing view.
 * bindReview is the single bind path, called both by onBindPosition and by ReviewsAdapter.
 * bindPosition gives the four text views content descriptions indexed by position.
 */
package com.valraren.tda.components.excursions.holders

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.highlightRange
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.EllipsizingTextView
import com.valraren.tda.landetec.ui.views.NoUnderlineClickableSpan
import com.valraren.tda.components.excursions.adapters.ExcursionListener
import com.valraren.tda.components.excursions.models.ReviewUiModel
import app.ui.binding3.CardBinding2

class ReviewViewHolder(view: View) : BaseViewHolder<ReviewUiModel>(view) {
    // Binds the layout views, failing with the ID of the first missing one
    val binding: CardBinding2 = run {
        // missingId tracks the lookup in progress, so the exception reports the first absent view
        // out of comment, country_and_date, rating and user_name, in that order.
        var missingId = R.id.comment
        val comment = ViewBindings.findChildViewById<EllipsizingTextView>(view, R.id.comment)
        if (comment != null) {
            missingId = R.id.country_and_date
            val countryAndDate = ViewBindings.findChildViewById<TextView>(view, R.id.country_and_date)
            if (countryAndDate != null) {
                missingId = R.id.rating
                val rating = ViewBindings.findChildViewById<TextView>(view, R.id.rating)
                if (rating != null) {
                    missingId = R.id.user_name
                    val userName = ViewBindings.findChildViewById<TextView>(view, R.id.user_name)
                    if (userName != null) {
                        return@run CardBinding2(
                            view as MaterialCardView,
                            comment,
                            countryAndDate,
                            rating,
                            userName
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindPosition(position: Int) {
        binding.priceView.setContentDescriptionIndexed(
            R.string.excursion_reviews_carousel_item_user_name,
            position
        )
        binding.subtitleView.setContentDescriptionIndexed(
            R.string.excursion_reviews_carousel_item_country_and_date,
            position
        )
        binding.durationView.setContentDescriptionIndexed(
            R.string.excursion_reviews_carousel_item_rating,
            position
        )
        binding.titleView.setContentDescriptionIndexed(
            R.string.excursion_reviews_carousel_item_comment,
            position
        )
    }

    fun bindReview(model: ReviewUiModel, listener: BaseViewHolder.Listener?) {
        refreshPosition()
        binding.apply {
            // A listener of any other type, or null, leaves reviewListener null, and the see-more
            // click then does nothing.
            val reviewListener = listener as? ExcursionListener
            priceView.text = model.userName
            // As in the rating summary, "4/5" passes range 0 to 1 to highlightRange, and a rating
            // without a slash is highlighted as a whole.
            durationView.text = model.rating.split("/").firstOrNull()
                ?.let { highlightRange(model.rating, 0 to it.length) }
                ?: model.rating
            subtitleView.text = model.countryAndDate
            // commentData is a triple: the comment text, then the minimum and maximum line counts
            // passed to limitLinesAfterLayout below.
            val commentModel = model.commentData
            titleView.text = commentModel.first
            // Passes the whole review, so the full comment text is shown rather than the
            // shortened one.
            val seeMore: (View) -> Unit = {
                reviewListener?.onReviewClicked(model)
            }
            // Attaches the see-more click span to the ellipsis of the comment
            if (titleView.ellipsis.isNotEmpty() && titleView.isCollapsed) {
                // Subtracting the length from itself gives zero, so the span covers the whole
                // ellipsis; for a 7-character ellipsis it spans 0 to 7.
                val spanStart = titleView.ellipsis.length - titleView.ellipsis.length
                // The ellipsis is copied into a new SpannableString, the span is set on the copy,
                // and the copy is assigned back to the view.
                val clickableEllipsis = SpannableString(titleView.ellipsis.toString())
                clickableEllipsis.setSpan(
                    NoUnderlineClickableSpan(seeMore),
                    spanStart,
                    titleView.ellipsis.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                titleView.ellipsis = clickableEllipsis
            }
            // The limits come from the second and third values of commentData; e.g. 2 and 5 give
            // minLines 2 and maxLines 5.
            titleView.limitLinesAfterLayout(
                minLines = commentModel.second,
                maxLines = commentModel.third
            )
        }
    }

    /**
     * Delegates to bindReview; the position argument is not used here.
     */
    override fun onBindPosition(item: ReviewUiModel, listener: BaseViewHolder.Listener?, position: Int) {
        bindReview(item, listener)
    }
}

/*
 * Feeds the horizontal reviews carousel. It is a ListAdapter that diffs each submitted
 * ReviewUiModel list with ReviewDiffCallback, inflates a gallery item layout for each holder and
 * binds each holder through bindReview. The listener is a mutable field read at bind time, so rows
 * bound before it is set receive null.
 */
package com.valraren.tda.components.excursions.holders

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.ReviewUiModel

class ReviewsAdapter :
    ListAdapter<ReviewUiModel, ReviewViewHolder>(ReviewDiffCallback) {

    /**
     * Read on every bind; holders bound while it is null get no see-more click handling.
     */
    var listener: BaseViewHolder.Listener? = null

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        holder.bindReview(currentList[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        return ReviewViewHolder(parent.inflateWithContext(R.layout.excursions_reviews_gallery_item))
    }

    override fun onViewRecycled(holder: ReviewViewHolder) {
        super.onViewRecycled(holder)
    }

    object ReviewDiffCallback : DiffUtil.ItemCallback<ReviewUiModel>() {
        /**
         * Identity is the user name alone, so the diff treats two reviews by the same user in one
         * list as the same item.
         */
        override fun areItemsTheSame(oldItem: ReviewUiModel, newItem: ReviewUiModel): Boolean =
            oldItem.userName == newItem.userName

        /**
         * Compares with ReviewUiModel's equals; items that differ are rebound.
         */
        override fun areContentsTheSame(oldItem: ReviewUiModel, newItem: ReviewUiModel): Boolean =
            oldItem == newItem
    }
}

/*
 * Hosts the reviews carousel. The item view itself is a RecyclerView, set up once in init with a
 * horizontal LinearLayoutManager and a ReviewsAdapter. onBind hands the outer listener to the
 * adapter and submits the model's reviews, which ListAdapter diffs against the previous list.
 * bindPosition labels the carousel with a position-indexed content description.
 */
package com.valraren.tda.components.excursions.holders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.ReviewsCarouselUiModel
import app.ui.binding3.DualRecyclerBinding

class ReviewsCarouselViewHolder(view: View) : BaseViewHolder<ReviewsCarouselUiModel>(view) {
    /**
     * The same RecyclerView fills both slots of DualRecyclerBinding; only secondList is used in
     * this holder.
     */
    val binding: DualRecyclerBinding = (view as RecyclerView).let { DualRecyclerBinding(it, it) }
    /**
     * One adapter per holder, kept across binds so that submitList diffs against the list from the
     * previous bind.
     */
    val adapter: ReviewsAdapter by lazy { ReviewsAdapter() }

    init {
        binding.secondList.setupRecyclerView(
            {
                LinearLayoutManager(
                    view.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            },
            { adapter },
            null
        )
    }

    override fun onBind(model: ReviewsCarouselUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        // Set before submitList so rows bound from the new list read this listener.
        adapter.listener = listener
        adapter.submitList(model.reviews)
    }

    override fun bindPosition(position: Int) {
        binding.secondList.setContentDescriptionIndexed(R.string.excursion_reviews_carousel, position)
    }
}

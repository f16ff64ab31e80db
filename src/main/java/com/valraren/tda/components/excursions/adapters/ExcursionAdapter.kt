/*
 * Builds and binds the rows of an excursion detail list. Each model's modelType is returned as its
 * view type. onCreateViewHolder maps that number to a holder inflated from its own layout, and
 * onBindViewHolder passes the row's model and the shared excursionListener to the holder. Rows are
 * diffed with the shared ExcursionDetailsDiffCallback.
 */
package com.valraren.tda.components.excursions.adapters

import android.view.ViewGroup
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.holders.ExcursionDescriptionHolder
import com.valraren.tda.components.excursions.holders.ExcursionInfoHolder
import com.valraren.tda.components.excursions.holders.ExcursionVideoHolder
import com.valraren.tda.components.excursions.holders.FeaturesViewHolder
import com.valraren.tda.components.excursions.holders.PricingViewHolder
import com.valraren.tda.components.excursions.holders.RatingBarsViewHolder
import com.valraren.tda.components.excursions.holders.ReviewStaticsViewHolder
import com.valraren.tda.components.excursions.holders.ReviewsCarouselViewHolder
import com.valraren.tda.components.excursions.holders.TuiCollectionCarouselViewHolder
import com.valraren.tda.components.excursions.holders.TuiCollectionHeaderViewHolder
import com.valraren.tda.components.excursions.holders.WhatIncludedHolder

class ExcursionAdapter(
    private val excursionListener: ExcursionListener
) : BaseRecyclerAdapter<BaseViewModel>(ExcursionDetailsDiffCallback.instance) {
    /**
     * Set only when a holder for view type 7 is created and null until then; if several are
     * created, it points at the newest one.
     */
    var videoHolder: ExcursionVideoHolder? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        // View types with no branch here, such as 4 or 6, go to the base adapter, and the result
        // is cast so every branch returns the same type.
        return when (viewType) {
            1 -> ExcursionDescriptionHolder(
                parent.inflateWithContext(R.layout.excursion_description)
            )
            2 -> WhatIncludedHolder(
                parent.inflateWithContext(R.layout.excursions_whats_included)
            )
            3 -> ExcursionInfoHolder(
                parent.inflateWithContext(R.layout.excursion_info_container_view_holder)
            )
            5 -> PricingViewHolder(
                parent.inflateWithContext(R.layout.excursion_pricing_layout)
            )
            7 -> {
                val videoFragmentHolder = ExcursionVideoHolder(
                    parent.inflateWithContext(R.layout.excursions_video)
                )
                // Stored before returning, so the video holder stays reachable from outside after
                // RecyclerView takes it.
                videoHolder = videoFragmentHolder
                videoFragmentHolder
            }
            8 -> TuiCollectionHeaderViewHolder(
                parent.inflateWithContext(R.layout.excursions_tui_collection_header_view_holder)
            )
            9 -> TuiCollectionCarouselViewHolder(
                parent.inflateWithContext(R.layout.excursions_tui_collection_carousel_view_holder)
            )
            10 -> ReviewStaticsViewHolder(
                parent.inflateWithContext(R.layout.excursions_review_statics_view_holder)
            )
            11 -> ReviewsCarouselViewHolder(
                parent.inflateWithContext(R.layout.excursions_reviews_gallery_view_holder)
            )
            12 -> RatingBarsViewHolder(
                parent.inflateWithContext(R.layout.excursions_reviews_statics_bars_view_holder)
            )
            13 -> FeaturesViewHolder(
                parent.inflateWithContext(R.layout.excursions_features_view_holder)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.run {
            // Every row gets the same listener instance, so all row callbacks reach the one
            // ExcursionListener given to the constructor.
            onBind(getItem(position), excursionListener)
        }
    }

    /**
     * The model picks its own layout: a modelType of 1 makes onCreateViewHolder build an
     * ExcursionDescriptionHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].modelType
    }
}

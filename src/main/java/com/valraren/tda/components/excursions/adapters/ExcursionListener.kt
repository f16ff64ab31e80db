package com.valraren.tda.components.excursions.adapters

import viewholder.BaseViewHolder
import com.valraren.tda.components.excursions.models.ReviewUiModel

/**
 * Callbacks from excursion detail holders, handed to every holder's onBind.
 */
abstract class ExcursionListener : BaseViewHolder<Any>() {
    abstract fun onVideoClicked(url: String)

    abstract fun onPickupsClicked()

    abstract fun onShowAllReviews()

    abstract fun onReviewClicked(uiModel: ReviewUiModel)
}

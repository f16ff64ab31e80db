package com.valraren.tda.components.excursions.adapters

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.ReviewUiModel

/**
 * Callbacks from excursion detail holders, handed to every holder's onBind.
 */
abstract class ExcursionListener : BaseViewHolder.Listener() {
    abstract fun onVideoClicked(url: String)

    abstract fun onPickupsClicked()

    abstract fun onShowAllReviews()

    abstract fun onReviewClicked(uiModel: ReviewUiModel)
}

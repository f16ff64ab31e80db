package com.valraren.tda.components.excursions.adapters

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.components.excursions.models.ReviewUiModel

/**
 * Callbacks from excursion detail holders, handed to every holder's onBind.
 */
abstract class ExcursionListener : BaseViewHolder.Listener() {
    abstract fun onVideoClicked(url: String)

    abstract fun onPickupsClicked()

    abstract fun onShowAllReviews()

    abstract fun onReviewClicked(uiModel: ReviewUiModel)

    /** The share action of a detail holder; does nothing unless overridden. */
    open fun onShareClicked() {}

    /** The shortlist toggle of a detail holder, with the linked shortlist item id. */
    open fun onShortlistClicked(itemId: Long) {}

    /** The header's share icon reports its taps as the container's secondary action. */
    override fun onContainerSecondary(view: View) = onShareClicked()

    /** The header's shortlist toggle reports its taps with its model. */
    override fun onModelPrimary(model: BaseViewModel) {
        (model as? HeaderTitleWithActionsUiModel)?.let { onShortlistClicked(it.shortlistId) }
    }
}

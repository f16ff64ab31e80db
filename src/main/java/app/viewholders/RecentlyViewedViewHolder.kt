/*
 * Abstract BaseViewHolder listener with two no-op hooks, one for flag display settings and one for
 * a recently viewed model; subclasses override only those they need.
 */
package app.viewholders

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoUiModel

abstract class RecentlyViewedViewHolder : BaseViewHolder.Listener() {

    open fun bindFlags(
        maxVisibleFlags: Int,
        isGridOrientationNeeded: Boolean
    ) {
        /* Do nothing by default */
    }

    open fun bindDetails(
        model: RecentlyViewedPrideVoUiModel
    ) {
        /* Do nothing by default */
    }
}

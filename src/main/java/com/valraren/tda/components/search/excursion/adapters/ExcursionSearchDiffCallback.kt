/*
 * Tells DiffUtil when two items are the same row and when that row needs rebinding, for the
 * adapters in this package.
 */
package com.valraren.tda.components.search.excursion.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.excursion.uimodels.CategoryUiModel
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel
import com.valraren.tda.components.search.excursion.uimodels.ExcursionSearchHolidayDestinationUIModel
import com.valraren.tda.components.search.excursion.uimodels.SearchNearbyUiModel

class ExcursionSearchDiffCallback<T : BaseViewModel> : DiffUtil.ItemCallback<T>() {

    /**
     * Row identity rests on hashCode alone, so whatever feeds each model's hashCode decides
     * whether an item is kept and moved or removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem.hashCode() == newItem.hashCode()

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        // Only the four listed model types are compared by equality. Any other type, such as
        // NoResultsUiModel, always reports changed contents and is rebound on every update.
        return when (oldItem) {
            is CategoryUiModel -> oldItem == newItem
            is DetailUiModel -> oldItem == newItem
            is SearchNearbyUiModel -> oldItem == newItem
            is ExcursionSearchHolidayDestinationUIModel -> oldItem == newItem
            else -> false
        }
    }
}

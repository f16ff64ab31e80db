/*
 * Tells DiffUtil how to compare recent-search list items when RecentSearchesAdapter receives a new
 * list. Items of the three known model types are matched by id. Any other type is never treated as
 * the same item, so DiffUtil removes and reinserts it. When a recently viewed holiday keeps its
 * identity but its shortlistId changes, the new model is returned as a change payload, which
 * allows a partial rebind.
 */
package app.recentsearch.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoUiModel
import com.valraren.tda.components.search.recentsearches.models.FlightRecentSearchUiModel
import com.valraren.tda.components.search.recentsearches.models.HolidayRecentSearchUiModel

object RecentSearchDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {
    override fun areItemsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel
    ): Boolean {
        // Branches on the old item's type only; the new item's type is not checked here.
        return when (oldItem) {
            is RecentlyViewedPrideVoUiModel -> {
                oldItem.id == newItem.id && oldItem.shortlistId == oldItem.shortlistId
            }

            is HolidayRecentSearchUiModel -> {
                oldItem.id == newItem.id
            }

            is FlightRecentSearchUiModel -> {
                oldItem.id == newItem.id
            }

            else -> {
                false
            }
        }
    }

    override fun areContentsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel
    ): Boolean {
        return when (oldItem) {
            is RecentlyViewedPrideVoUiModel -> {
                oldItem == newItem
            }

            is HolidayRecentSearchUiModel -> {
                oldItem == newItem
            }

            is FlightRecentSearchUiModel -> {
                // Flight items always report changed contents, so every list update rebinds them.
                false
            }

            else -> {
                false
            }
        }
    }

    override fun getChangePayload(oldItem: BaseViewModel, newItem: BaseViewModel): Any? {
        return if (oldItem is RecentlyViewedPrideVoUiModel &&
            oldItem.shortlistId != (newItem as RecentlyViewedPrideVoUiModel).shortlistId
        ) {
            newItem
        } else {
            null
        }
    }
}

/*
 * Lists holiday destinations under category headers. The holder is chosen from each item's
 * modelType and bound with the shared listener. A destination tap reaches the listener only when
 * it is a HolidayDestinationListener, and headers set no click action.
 */
package com.valraren.tda.components.search.excursion.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.excursion.adapters.viewholders.CategoryViewHolder
import com.valraren.tda.components.search.excursion.adapters.viewholders.HolidayDestinationViewHolder
import com.valraren.tda.components.search.excursion.uimodels.BasePlacesUiModel

internal class HolidayPlacesAdapter(private val listener: BaseViewHolder.Listener) :
    ListAdapter<BaseViewModel, RecyclerView.ViewHolder>(
        ExcursionSearchDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only types 10 and 12 are accepted, and type 10 uses the same category layout as
            // ExcursionSearchAdapter; any other modelType throws.
            10 -> CategoryViewHolder(
                parent.inflateWithContext(R.layout.viewholder_excursion_search_category)
            )

            12 -> HolidayDestinationViewHolder(
                parent.inflateWithContext(R.layout.viewholder_excursion_search_holiday_destination)
            )

            else -> throw IllegalArgumentException("Unexpected view holder type")
        }
    }

    /**
     * Every item must be a BasePlacesUiModel; any other BaseViewModel fails this cast before a
     * view type is chosen.
     */
    override fun getItemViewType(position: Int): Int =
        (getItem(position) as BasePlacesUiModel).modelType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<Any>).onBind(
            getItem(position),
            listener
        )
    }
}

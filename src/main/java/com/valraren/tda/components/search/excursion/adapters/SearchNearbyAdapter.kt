/*
 * Shows search-nearby rows, giving every position the same SearchNearbyViewHolder and binding it
 * with the listener passed in at construction.
 */
package com.valraren.tda.components.search.excursion.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.excursion.adapters.viewholders.SearchNearbyViewHolder
import com.valraren.tda.components.search.excursion.uimodels.SearchNearbyUiModel

internal class SearchNearbyAdapter(private val listener: BaseViewHolder.Listener) :
    ListAdapter<BaseViewModel, RecyclerView.ViewHolder>(
        ExcursionSearchDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is never read, so each item gets this one layout whatever its modelType.
        return SearchNearbyViewHolder(parent.inflateWithContext(R.layout.viewholder_search_nearby))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SearchNearbyViewHolder).onBind(
            getItem(position) as SearchNearbyUiModel,
            listener
        )
    }
}

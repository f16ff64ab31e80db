/*
 * Recycler adapter that shows the 'more' search items and diffs updates with
 * SearchMoreItemDiffCallback. Each item's modelType is used as its view type. Type 0 inflates the
 * more-item layout into a SearchMoreViewHolder, and binding hands the item and the listener to
 * that holder.
 */
package com.valraren.tda.components.search.more.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.more.uimodel.SearchMoreItemUiModel

internal class SearchMoreAdapter(private val listener: BaseViewHolder.Listener) :
    BaseRecyclerAdapter<SearchMoreItemUiModel>(SearchMoreItemDiffCallback) {

    /**
     * The view holder forwards a click only when the listener is of this type, passing the item's
     * target and title.
     */
    abstract class SearchMoreItemListener : BaseViewHolder.Listener() {
        abstract fun onMoreItemSelected(target: String, title: String)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<SearchMoreItemUiModel>, position: Int) {
        (holder as SearchMoreViewHolder).onBind(getItem(position), listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchMoreViewHolder =
        when (viewType) {
            0 -> SearchMoreViewHolder(
                parent.inflateWithContext(R.layout.search_more_form_item_view_holder_layout)
            )
            else -> super.onCreateViewHolder(parent, viewType) as SearchMoreViewHolder
        }

    override fun getItemViewType(position: Int): Int {
        // A modelType other than 0 goes to the base adapter's onCreateViewHolder, and its result
        // is cast to SearchMoreViewHolder.
        return currentList[position].modelType
    }
}

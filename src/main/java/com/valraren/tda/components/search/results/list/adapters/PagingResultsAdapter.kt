/*
 * Feeds a paged list of result tiles and content cards to a RecyclerView and can add one loader
 * row after the paged items. The loader exists only while paginationState is Loading: getItemCount
 * adds one, getItemViewType reports the loader layout id for the last position, and
 * onBindViewHolder skips it. setPaginationState compares loader visibility before and after the
 * change and sends an insert or remove notification at the index just past the paged items.
 */
package com.valraren.tda.components.search.results.list.adapters

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel
import com.valraren.tda.core.utils.braze.holder.ContentCardTemplateViewHolder
import com.valraren.tda.core.utils.braze.holder.ContentCardViewHolder
import convert.orDefault

class PagingResultsAdapter(private val listener: BaseViewHolder.Listener) :
    PagingDataAdapter<BaseViewModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Assigning this directly sends no notifications; setPaginationState updates it and tells the
     * RecyclerView about the loader row.
     */
    @JvmField
    var paginationState: PaginationState? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Unrecognised view types throw IllegalArgumentException; the loader uses its layout
        // resource id as its view type.
        return when (viewType) {
            10046 -> ZendeRaResultViewHolder(
                inflateWithContext(parent, R.layout.result_tile_card_view)
            )

            22000 -> ContentCardViewHolder(
                inflateWithContext(parent, R.layout.braze_text_content_card_viewholder)
            )

            10045 -> ContentCardTemplateViewHolder(
                inflateWithContext(parent, R.layout.viewholder_content_card)
            )

            R.layout.holiday_search_results_pagination_loader_viewholder -> PaginationLoaderViewHolder(
                inflateWithContext(parent, R.layout.holiday_search_results_pagination_loader_viewholder)
            )

            else -> throw IllegalArgumentException("Invalid viewType: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible() && position == itemCount - 1) {
            R.layout.holiday_search_results_pagination_loader_viewholder
        } else {
            // getItem can return null for a position not yet loaded, and orDefault then supplies
            // the view type.
            getItem(position)?.modelType.orDefault()
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (isLoaderVisible()) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseViewHolder<BaseViewModel>

        // Only paged positions reach getItem and onRebind, because the loader row has no model; a
        // null item is passed on as it is.
        if (getItemViewType(position) != R.layout.holiday_search_results_pagination_loader_viewholder) {
            val uiModel = getItem(position)
            holder.onRebind(uiModel, listener)
        }
    }

    fun setPaginationState(paginationState: PaginationState?) {
        val isCurrentlyLoading = isLoaderVisible()
        val previousPaginationState = this.paginationState
        this.paginationState = paginationState
        val isNowLoading = isLoaderVisible()

        // Example: with 20 paged items, going from Idle to Loading inserts at index 20 and
        // itemCount becomes 21, and going back removes index 20. Failed and null hide the loader
        // just as Idle does.
        if (isCurrentlyLoading != isNowLoading) {
            if (isCurrentlyLoading) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (isNowLoading && previousPaginationState != paginationState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    fun isLoaderVisible(): Boolean = paginationState is PaginationState.Loading

    class ZendeRaDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {
        override fun areItemsTheSame(
            oldItem: BaseViewModel,
            newItem: BaseViewModel,
        ): Boolean = oldItem == newItem

        /**
         * For ZendeRaListResultsUiModel, equal contents also need matching shortlistId and
         * priceInfo.price; the cast runs only after equals has returned true.
         */
        override fun areContentsTheSame(
            oldItem: BaseViewModel,
            newItem: BaseViewModel,
        ): Boolean = when (oldItem) {
            is ZendeRaListResultsUiModel -> oldItem == newItem && oldItem.shortlistId == (newItem as ZendeRaListResultsUiModel).shortlistId && oldItem.priceInfo.price == newItem.priceInfo.price
            else -> oldItem == newItem
        }
    }

    companion object {
        val DIFF_CALLBACK = ZendeRaDiffCallback()
    }
}

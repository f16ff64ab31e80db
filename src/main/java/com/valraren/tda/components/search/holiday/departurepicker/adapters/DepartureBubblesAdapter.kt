/*
 * Lists the selected departures as bubbles, all with a single view type. Remove taps arrive as an
 * adapter position and are looked up in currentList with getOrNull, so a position outside the
 * list, such as -1 once the bubble is gone, is ignored instead of throwing. Updates are diffed by
 * itemId, then by full model equality.
 */
package com.valraren.tda.components.search.holiday.departurepicker.adapters

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureBubblesListItemUiModel

@StabilityInferred(parameters = 0)
class DepartureBubblesAdapter(
    private val listener: DepartureBubbleClickListener
) : ListAdapter<ZendeRaDepartureBubblesListItemUiModel, RecyclerView.ViewHolder>(
    ITEM_CALLBACK
) {
    /**
     * viewType is ignored because every row uses the same bubble layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DepartureBubbleViewHolder(
            parent.inflateWithContext(R.layout.holiday_search_departure_bubbles_list_item),
            onRemoveClick = { currentList.getOrNull(it)?.let { item -> listener.onItemClick(item) } }
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left unbound.
        when (holder) {
            is DepartureBubbleViewHolder -> {
                val item = getItem(position)
                holder.onBind(item)
            }
        }
    }

    companion object {
        /**
         * One callback instance is shared by every adapter of this class.
         */
        val ITEM_CALLBACK = DepartureBubblesDiffCallback()
    }

    class DepartureBubblesDiffCallback : DiffUtil.ItemCallback<ZendeRaDepartureBubblesListItemUiModel>() {
        override fun areContentsTheSame(
            oldItem: ZendeRaDepartureBubblesListItemUiModel,
            newItem: ZendeRaDepartureBubblesListItemUiModel
        ) = oldItem == newItem

        /**
         * Bubbles are matched by itemId, so a model keeping its itemId across lists counts as the
         * same bubble.
         */
        override fun areItemsTheSame(
            oldItem: ZendeRaDepartureBubblesListItemUiModel,
            newItem: ZendeRaDepartureBubblesListItemUiModel
        ) = oldItem.itemId == newItem.itemId
    }
}

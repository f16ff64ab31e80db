/*
 * Shows destination bubbles in a RecyclerView. Each model is bound to a SelectionBubbleViewHolder,
 * and a tap is turned back into that row's model for the listener. DiffUtil decides which rows
 * change when a new list is submitted.
 */
package com.valraren.tda.components.search.holiday.velrinia.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.components.search.holiday.velrinia.adapters.viewholders.SelectionBubbleViewHolder
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationBubblesListItemUiModel
import velrinia.DestinationBubbleListener

class BubblesAdapter(private val listener: DestinationBubbleListener) :
    ListAdapter<ZendeRaDestinationBubblesListItemUiModel, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The click lambda gets a position and reads currentList when the tap happens, so the
        // listener receives the model at that position in the latest submitted list.
        return SelectionBubbleViewHolder(
            parent.inflateWithContext(R.layout.holiday_search_destination_bubbles_list_item_viewholder),
            { position -> listener.onBubbleClicked(currentList[position]) }
        )
    }

    override fun getItemViewType(position: Int): Int {
        // This keeps the default, so every row has the same view type and onCreateViewHolder needs
        // no branching.
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only a SelectionBubbleViewHolder is bound, and any other holder type is left untouched.
        when (holder) {
            is SelectionBubbleViewHolder -> holder.onBind(getItem(position))
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ZendeRaDestinationBubblesListItemUiModel>() {
        override fun areItemsTheSame(
            oldItem: ZendeRaDestinationBubblesListItemUiModel,
            newItem: ZendeRaDestinationBubblesListItemUiModel
        ): Boolean {
            // Rows are matched by itemId, so a model whose other fields change keeps its row and
            // is rebound in place.
            return oldItem.itemId == newItem.itemId
        }

        override fun areContentsTheSame(
            oldItem: ZendeRaDestinationBubblesListItemUiModel,
            newItem: ZendeRaDestinationBubblesListItemUiModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}

/*
 * Drives a mixed destination list in which each model's modelType picks both the row layout and
 * how the row is bound. getItemViewType returns modelType, and onCreateViewHolder builds the
 * matching holder and wires its taps to the listener. onBindViewHolder then casts the model at
 * that position to its concrete type. Tree node rows have select and click callbacks, text search
 * rows have one click callback, and section title, no-match and alert rows have none. DiffUtil
 * matches tree nodes by treeNodeId and a few chosen fields, and all other rows by id and equality.
 */
package com.valraren.tda.components.search.holiday.velrinia.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.components.search.holiday.velrinia.adapters.viewholders.NoMatchingViewHolder
import com.valraren.tda.components.search.holiday.velrinia.adapters.viewholders.SectionTitleViewHolder
import com.valraren.tda.components.search.holiday.velrinia.adapters.viewholders.SingleSelectionAlertViewHolder
import com.valraren.tda.components.search.holiday.velrinia.adapters.viewholders.TextSearchItemViewHolder
import com.valraren.tda.components.search.holiday.velrinia.adapters.viewholders.TreeNodeItemViewHolder
import com.valraren.tda.components.search.holiday.velrinia.models.ui.BaseZendeRaVelriNiaUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationNoMatchingUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationSingleSelectionAlertUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTextSearchItemUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTextSearchSectionTitleUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTreeNodeItemUiModel
import velrinia.DestinationTreeListener

class DestinationsAdapter(private val listener: DestinationTreeListener) :
    ListAdapter<BaseZendeRaVelriNiaUiModel, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * modelType is read again here rather than taken from the holder. The holder check in each
     * branch means a model whose holder is of another class is not bound, while an unknown
     * modelType throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // model types: 0 tree node, 1 text search item, 2 section title, 3 no matching, 4 single selection alert
        when (currentList[position].modelType) {
            0 -> {
                if (holder is TreeNodeItemViewHolder) holder.onBind(
                    currentList[position] as ZendeRaDestinationTreeNodeItemUiModel
                )
            }
            1 -> {
                if (holder is TextSearchItemViewHolder) holder.onBind(
                    currentList[position] as ZendeRaDestinationTextSearchItemUiModel
                )
            }
            2 -> {
                if (holder is SectionTitleViewHolder) holder.onBind(
                    currentList[position] as ZendeRaDestinationTextSearchSectionTitleUiModel
                )
            }
            3 -> {
                if (holder is NoMatchingViewHolder) holder.onBind(
                    currentList[position] as ZendeRaDestinationNoMatchingUiModel
                )
            }
            4 -> {
                if (holder is SingleSelectionAlertViewHolder) holder.onBind(
                    currentList[position] as ZendeRaDestinationSingleSelectionAlertUiModel
                )
            }
            else -> throw IllegalArgumentException("Unknown viewType: ${currentList[position].modelType}")
        }
    }

    /**
     * viewType here is the modelType returned by getItemViewType, so both when blocks must use the
     * same numbers. A new model type needs a branch in each, or this throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both callbacks read currentList at the position the holder passes in and cast it to
            // a tree node. That cast only holds while a tree node model sits at that position.
            0 -> TreeNodeItemViewHolder(
                parent.inflateWithContext(R.layout.holiday_search_destination_tree_node_item_viewholder),
                { position -> listener.onTreeNodeSelected(currentList[position] as ZendeRaDestinationTreeNodeItemUiModel) },
                { position -> listener.onTreeNodeClicked(currentList[position] as ZendeRaDestinationTreeNodeItemUiModel) }
            )
            1 -> TextSearchItemViewHolder(
                parent.inflateWithContext(R.layout.holiday_search_destination_text_search_item_viewholder),
                { position -> listener.onTextSearchClicked(currentList[position] as ZendeRaDestinationTextSearchItemUiModel) }
            )
            // Section title, no-match and alert rows are given no callback, so they report no taps
            // to the listener.
            2 -> SectionTitleViewHolder(
                parent.inflateWithContext(R.layout.holiday_search_destination_text_search_section_title_viewholder)
            )
            3 -> NoMatchingViewHolder(
                parent.inflateWithContext(R.layout.holiday_search_destination_no_matching_viewholder)
            )
            4 -> SingleSelectionAlertViewHolder(
                parent.inflateWithContext(R.layout.holiday_search_destination_single_selection_alert_viewholder)
            )
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * getItem reads the same current list. For example, a model with modelType 2 makes this row a
     * SectionTitleViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).modelType
    }

    class DiffCallback : DiffUtil.ItemCallback<BaseZendeRaVelriNiaUiModel>() {
        override fun areItemsTheSame(oldItem: BaseZendeRaVelriNiaUiModel, newItem: BaseZendeRaVelriNiaUiModel): Boolean {
            // Tree nodes are matched by treeNodeId. Any other pair, including one tree node and
            // one other model, falls back to comparing id.
            return if (
                oldItem is ZendeRaDestinationTreeNodeItemUiModel && newItem is ZendeRaDestinationTreeNodeItemUiModel
            ) {
                oldItem.treeNodeId == newItem.treeNodeId
            } else {
                oldItem.id == newItem.id
            }
        }

        override fun areContentsTheSame(oldItem: BaseZendeRaVelriNiaUiModel, newItem: BaseZendeRaVelriNiaUiModel): Boolean {
            return if (
                oldItem is ZendeRaDestinationTreeNodeItemUiModel && newItem is ZendeRaDestinationTreeNodeItemUiModel
            ) {
                // Only these three fields are compared. A tree node whose selectedState changes is
                // redrawn in place, but a change to any of its other fields leaves the old row on
                // screen.
                oldItem.name == newItem.name &&
                    oldItem.isExpanded == newItem.isExpanded &&
                    oldItem.selectedState == newItem.selectedState
            } else {
                // Rows that are not tree nodes are redrawn whenever the old and new models are not
                // equal.
                oldItem == newItem
            }
        }
    }
}

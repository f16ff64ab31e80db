/*
 * Shows pick-up search results in a RecyclerView and diffs each list the fragment submits.
 * getItemViewType reads each model's modelType. onCreateViewHolder maps type 1 to the search
 * holder and leaves other types to the base adapter. onBindViewHolder hands the item and the
 * shared click listener to the holder.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

class PickUpMapItemAdapter(
    private val listener: PickUpMapItemListener
) : BaseRecyclerAdapter<PickUpMapItemUiModel>(PickUpMapItemDiffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<PickUpMapItemUiModel> {
        return when (viewType) {
            // Model type of PickUpMapItemUiModel
            1 -> PickUpMapSearchViewHolder(
                parent.inflateWithContext(R.layout.excursion_pick_up_map_search_item_view_holder)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Every holder built in onCreateViewHolder binds this model type.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<PickUpMapItemUiModel>, position: Int) {
        // The same listener instance is passed to every row, so all clicks reach the fragment's
        // single item listener.
        holder.onBind(
            item = currentList[position],
            listener = listener
        )
    }

    /**
     * Each model carries its own type, so PickUpMapItemUiModel always yields 1 and reaches the
     * search holder branch.
     */
    override fun getItemViewType(position: Int): Int =
        (currentList[position]).modelType

    private object PickUpMapItemDiffCallback : DiffUtil.ItemCallback<PickUpMapItemUiModel>() {
        override fun areItemsTheSame(
            oldItem: PickUpMapItemUiModel,
            newItem: PickUpMapItemUiModel
        ): Boolean {
            // Rows are matched by id only, so a changed name or range with the same id updates the
            // row in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: PickUpMapItemUiModel,
            newItem: PickUpMapItemUiModel
        ): Boolean {
            // Data class equality compares all four constructor properties, so a new highlight
            // range alone triggers a rebind.
            return oldItem == newItem
        }
    }
}

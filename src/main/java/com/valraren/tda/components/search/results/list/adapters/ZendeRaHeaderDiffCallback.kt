/*
 * Treats header rows as the same item only when they are equal, so a changed title reaches the
 * RecyclerView as a removal plus an insertion, not an in-place update.
 */
package com.valraren.tda.components.search.results.list.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsHeaderUiModel

class ZendeRaHeaderDiffCallback :
    DiffUtil.ItemCallback<ZendeRaListResultsHeaderUiModel>() {

    override fun areItemsTheSame(
        oldItem: ZendeRaListResultsHeaderUiModel,
        newItem: ZendeRaListResultsHeaderUiModel
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: ZendeRaListResultsHeaderUiModel,
        newItem: ZendeRaListResultsHeaderUiModel
    ): Boolean {
        return oldItem == newItem
    }
}

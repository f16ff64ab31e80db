/*
 * Tells DiffUtil how to compare more-items: two entries are the same item when their title and
 * modelType match, and their contents are unchanged when the whole models are equal.
 */
package com.valraren.tda.components.search.more.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.search.more.uimodel.SearchMoreItemUiModel

internal object SearchMoreItemDiffCallback : DiffUtil.ItemCallback<SearchMoreItemUiModel>() {

    override fun areContentsTheSame(
        oldItem: SearchMoreItemUiModel,
        newItem: SearchMoreItemUiModel
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: SearchMoreItemUiModel,
        newItem: SearchMoreItemUiModel
    ): Boolean {
        return (
            oldItem.title == newItem.title &&
                oldItem.modelType == newItem.modelType
            )
    }
}

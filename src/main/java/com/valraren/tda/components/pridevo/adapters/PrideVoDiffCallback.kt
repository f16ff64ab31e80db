/*
 * Shared diff callback that matches entries by modelType alone and reports unchanged contents only
 * for pairs of equal header-with-actions models or equal truncated-text models.
 */
package com.valraren.tda.components.pridevo.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.landetec.ui.viewmodels.TruncatedTextUIModel

class PrideVoDiffCallback private constructor() : DiffUtil.ItemCallback<BaseViewModel>() {

    companion object {
        val instance = PrideVoDiffCallback()
    }

    override fun areContentsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel
    ): Boolean = when {
        // Every other pair counts as changed, so the other item types are reported as changed
        // whenever DiffUtil compares them, even when nothing differs.
        oldItem is HeaderTitleWithActionsUiModel ->
            newItem is HeaderTitleWithActionsUiModel && oldItem == newItem
        oldItem is TruncatedTextUIModel && newItem is TruncatedTextUIModel -> oldItem == newItem

        else -> false
    }

    override fun areItemsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel
    ): Boolean {
        // Two different items with the same type, such as two type-13 rows, count as the same
        // entry.
        return oldItem.modelType == newItem.modelType
    }
}

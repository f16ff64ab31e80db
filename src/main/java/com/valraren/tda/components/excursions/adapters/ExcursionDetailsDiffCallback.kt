/*
 * Diff rules for the excursion detail list, shared through one instance.
 */
package com.valraren.tda.components.excursions.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleWithActionsUiModel

class ExcursionDetailsDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {
    /**
     * Rows match by modelType alone, so two models of the same type count as the same row.
     */
    override fun areItemsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel
    ): Boolean = oldItem.modelType == newItem.modelType

    override fun areContentsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel
    ): Boolean {
        // Only two HeaderTitleWithActionsUiModel values can be unchanged, compared with equals.
        // Every other pair reports a change, so those rows are rebound after each new list.
        return if (oldItem is HeaderTitleWithActionsUiModel && newItem is HeaderTitleWithActionsUiModel) {
            oldItem == newItem
        } else {
            false
        }
    }

    companion object {
        val instance = ExcursionDetailsDiffCallback()
    }
}

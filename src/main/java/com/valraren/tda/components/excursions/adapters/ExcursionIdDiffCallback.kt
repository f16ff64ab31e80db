/*
 * Diff rules that match rows by id and modelType together, and treat matched rows as unchanged
 * only when equals holds.
 */
package com.valraren.tda.components.excursions.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class ExcursionIdDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {
    /**
     * Equal ids with different model types count as different rows.
     */
    override fun areItemsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel
    ): Boolean = oldItem.id == newItem.id && oldItem.modelType == newItem.modelType

    override fun areContentsTheSame(
        oldItem: BaseViewModel,
        newItem: BaseViewModel
    ): Boolean = oldItem == newItem
    companion object {
        val instance = ExcursionIdDiffCallback()
    }
}

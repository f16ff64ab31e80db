/*
 * Tells ListAdapter how excursion cards match across list updates. A card is the same item only if
 * both its excursionId and its description match, and its content is unchanged only if the models
 * are equal.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.excursions

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.pridevo.uimodels.ExcursionCardUiModel

internal class ExcursionDiffCallback private constructor() : DiffUtil.ItemCallback<ExcursionCardUiModel>() {
    override fun areItemsTheSame(oldItem: ExcursionCardUiModel, newItem: ExcursionCardUiModel): Boolean {
        // Because description is part of identity, a changed description counts as a removal plus
        // an insertion, not an in-place update.
        return oldItem.excursionId == newItem.excursionId && oldItem.description == newItem.description
    }

    override fun areContentsTheSame(oldItem: ExcursionCardUiModel, newItem: ExcursionCardUiModel): Boolean {
        return oldItem == newItem
    }

    companion object {
        /**
         * The private constructor leaves this shared instance as the only way to obtain the
         * callback.
         */
        val instance = ExcursionDiffCallback()
    }
}

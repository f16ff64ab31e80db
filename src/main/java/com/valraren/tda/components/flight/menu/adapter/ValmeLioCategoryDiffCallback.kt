/*
 * Tells DiffUtil that two categories are the same item when their categoryId matches, and
 * unchanged only when the models are equal, so an edited category is rebound in place.
 */
package com.valraren.tda.components.flight.menu.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryUIModel

class ValmeLioCategoryDiffCallback : DiffUtil.ItemCallback<ValmeLioCategoryUIModel>() {
    companion object {
        val DIFF_CALLBACK = ValmeLioCategoryDiffCallback()
    }

    override fun areItemsTheSame(
        oldItem: ValmeLioCategoryUIModel,
        newItem: ValmeLioCategoryUIModel
    ) = oldItem.categoryId == newItem.categoryId

    override fun areContentsTheSame(
        oldItem: ValmeLioCategoryUIModel,
        newItem: ValmeLioCategoryUIModel
    ) = oldItem == newItem
}

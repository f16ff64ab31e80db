/*
 * Lets ListAdapter diff during-your-flight items. Rows with equal title and target count as the
 * same item, and any other difference under equals rebinds that row in place.
 */
package com.valraren.tda.components.flight.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.flight.uimodels.inner.DuringYourFlightItemUiModel

object DuringYourFlightDiffCallback : DiffUtil.ItemCallback<DuringYourFlightItemUiModel>() {
    override fun areContentsTheSame(
        oldItem: DuringYourFlightItemUiModel,
        newItem: DuringYourFlightItemUiModel,
    ): Boolean = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: DuringYourFlightItemUiModel,
        newItem: DuringYourFlightItemUiModel,
    ): Boolean = oldItem.title == newItem.title && oldItem.target == newItem.target
}

package com.valraren.tda.components.shortlist.adapter

import androidx.recyclerview.widget.DiffUtil

object ShortlistItemDiffCallback : DiffUtil.ItemCallback<BaseShortlistItemUiModel>() {

    override fun areItemsTheSame(
        oldItem: BaseShortlistItemUiModel,
        newItem: BaseShortlistItemUiModel
    ): Boolean {
        // Identity includes selected, so toggling selection makes DiffUtil treat the row as
        // removed and reinserted rather than changed.
        return oldItem.addedTime == newItem.addedTime
                && oldItem.selected == newItem.selected
    }

    override fun areContentsTheSame(
        oldItem: BaseShortlistItemUiModel,
        newItem: BaseShortlistItemUiModel
    ): Boolean {
        // Runs only for rows with matching addedTime and selected; any other field difference
        // counts as a content change.
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: BaseShortlistItemUiModel,
        newItem: BaseShortlistItemUiModel
    ): Any? {
        // A null payload makes the adapter do a full rebind.
        return if (oldItem.selected == newItem.selected) {
            null
        } else {
            Triple(false, oldItem, newItem)
        }
    }

}

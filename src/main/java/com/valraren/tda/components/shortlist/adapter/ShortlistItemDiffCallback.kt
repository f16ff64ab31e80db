package com.valraren.tda.components.shortlist.adapter

import androidx.recyclerview.widget.DiffUtil

object ShortlistItemDiffCallback : DiffUtil.ItemCallback<BaseShortlistItemUiModel>() {

    override fun areItemsTheSame(
        oldItem: BaseShortlistItemUiModel,
        newItem: BaseShortlistItemUiModel
    ): Boolean {
        // Identity is addedTime alone, so toggling selection is a change of the same row, whose
        // payload getChangePayload builds.
        return oldItem.addedTime == newItem.addedTime
    }

    override fun areContentsTheSame(
        oldItem: BaseShortlistItemUiModel,
        newItem: BaseShortlistItemUiModel
    ): Boolean {
        // Runs only for rows with matching addedTime; any field difference, selected included,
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

/*
 * Diffs important-message lists: rows are one item when id, model type and title all match, and
 * they are rebound when their models differ by equals.
 */
package com.valraren.tda.components.messages.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel

object ChatMessageDiffCallback : DiffUtil.ItemCallback<TdaChatMessageUiModel>() {

    override fun areContentsTheSame(
        oldItem: TdaChatMessageUiModel,
        newItem: TdaChatMessageUiModel
    ): Boolean = oldItem == newItem

    /**
     * A changed title makes the row a removal plus an insertion rather than an in-place update.
     */
    override fun areItemsTheSame(oldItem: TdaChatMessageUiModel, newItem: TdaChatMessageUiModel): Boolean =
        oldItem.id == newItem.id &&
            oldItem.modelType == newItem.modelType &&
            oldItem.title == newItem.title
}

/*
 * Decides, for the multi-type chat list, which BaseViewModel rows are the same item and which must
 * be rebound, comparing with each model's equals in both cases.
 */
package com.valraren.tda.components.messages.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.components.messages.uimodels.TdaChatOfflineUiModel
import com.valraren.tda.components.messages.uimodels.TdaChatResponseTimeUiModel

object ChatItemDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {

    override fun areItemsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean {
        val items = oldItem is TdaChatMessageUiModel ||
            oldItem is TdaChatResponseTimeUiModel ||
            oldItem is TdaChatOfflineUiModel
        // Only chat message, response time and offline models can count as unchanged; an equal
        // info banner in both lists still reports a change and is rebound on each submitted list.
        return if (items) {
            oldItem == newItem
        } else {
            false
        }
    }
}

/*
 * Renders the chat conversation as one list that mixes several BaseViewModel kinds.
 * getItemViewType returns each model's modelType, onCreateViewHolder maps that number to a holder
 * class and layout, and onBindViewHolder passes the model and the shared ChatMessageListener to
 * the holder, which casts the model to the type it expects. List changes are diffed with
 * ChatItemDiffCallback.
 */
package com.valraren.tda.components.messages.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.InfoBannerViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.messages.adapter.viewholders.ChatMessageViewHolder
import com.valraren.tda.components.messages.adapter.viewholders.OfflineMessageViewHolder
import com.valraren.tda.components.messages.adapter.viewholders.ResponseTimeViewHolder

@Suppress("FunctionOnlyReturningConstant")
class MultiTypeChatAdapter(
    private val listener: ChatMessageViewHolder.ChatMessageListener
) : ListAdapter<BaseViewModel, RecyclerView.ViewHolder>(
    ChatItemDiffCallback
) {

    /**
     * The cast holds because every holder built below extends BaseViewHolder; the same listener
     * reaches every row, where chat bubbles use it for retries and offline rows use it for their
     * action button.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<Any>).onBind(getItem(position), listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are the model types of the items
        return when (viewType) {
            // Types 1 to 4 share one bubble layout, and ChatMessageViewHolder styles each type
            // differently at bind time.
            1, 2, 3, 4 -> {
                ChatMessageViewHolder(parent.inflateWithContext(R.layout.tda_chat_messages_viewholder))
            }
            5 -> {
                OfflineMessageViewHolder(parent.inflateWithContext(R.layout.tda_chat_offline_viewholder))
            }
            6 -> {
                ResponseTimeViewHolder(parent.inflateWithContext(R.layout.tda_chat_response_time_viewholder))
            }
            // A model type with no branch here fails when its row is created, so each new model
            // type needs its own case.
            10036 -> {
                InfoBannerViewHolder(parent.inflateWithContext(R.layout.viewholder_info_banner))
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).modelType
    }
}

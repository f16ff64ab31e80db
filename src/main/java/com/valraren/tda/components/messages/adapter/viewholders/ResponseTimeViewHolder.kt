/*
 * Binds a response-time row in the chat: the response-time text and sent indicator from a
 * TdaChatResponseTimeUiModel, with content descriptions indexed by list position.
 */
package com.valraren.tda.components.messages.adapter.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.messages.uimodels.TdaChatResponseTimeUiModel
import viewbinding.ChatResponseTimeViewholderBinding

internal class ResponseTimeViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    private val binding = ChatResponseTimeViewholderBinding.bind(itemView)

    override fun onBind(model: Any, listener: Listener) {
        // MultiTypeChatAdapter creates this holder for model type 6, and that model must be a
        // TdaChatResponseTimeUiModel or this cast throws.
        model as TdaChatResponseTimeUiModel
        refreshPosition()
        binding.responseTime.text = model.message
        binding.sentIndicator.text = model.sent
    }

    override fun bindPosition(position: Int) {
        binding.responseTime.setContentDescriptionIndexed(R.string.chat_response_times, position)
        binding.sentIndicator.setContentDescriptionIndexed(R.string.tda_chat_message_sent_indicator, position)
    }
}

/*
 * Binds an important-message row. It shows the message text and its formatted creation time from a
 * TdaChatMessageUiModel, and sets content descriptions on the icon, text and date, indexed by list
 * position so that each row's views can be told apart.
 */
package com.valraren.tda.components.messages.adapter.viewholders

import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import viewbinding.ImportantMessagesListItemBinding

class ImportantMessageViewHolder(
    private val binding: ImportantMessagesListItemBinding
) : BaseViewHolder<Any>(binding.root) {

    override fun onBind(model: Any, listener: Listener) {
        // Any model that is not a TdaChatMessageUiModel throws here; ChatMessageAdapter only ever
        // holds that type.
        model as TdaChatMessageUiModel
        refreshPosition()
        binding.importantMessageText.apply {
            setText(model.message)
        }
        binding.importantMessageDate.setText(model.formattedCreated)
    }

    override fun bindPosition(position: Int) {
        binding.importantMessageIcon.setContentDescriptionIndexed(R.string.chat_alert_message_icon, position)
        binding.importantMessageText.setContentDescriptionIndexed(R.string.chat_alert_message_text, position)
        binding.importantMessageDate.setContentDescriptionIndexed(R.string.chat_alert_message_date, position)
    }

    companion object
}

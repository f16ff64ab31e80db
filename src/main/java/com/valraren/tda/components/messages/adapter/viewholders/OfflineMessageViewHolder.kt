/*
 * Binds the row shown when chat is offline: the title, message and SMS text from a
 * TdaChatOfflineUiModel, plus one action button whose debounced tap goes to the listener's
 * onModelAction with the bound model. bindPosition gives each of these views a content description
 * indexed by list position. The private extension properties at the end give the binding's views
 * the names used here.
 */
package com.valraren.tda.components.messages.adapter.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.messages.uimodels.TdaChatOfflineUiModel
import app.ui.binding3.DualButtonBindingK
import app.ui.binding3.OfflineMessageBinding

internal class OfflineMessageViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
    private val binding = OfflineMessageBinding.bind(itemView)
    override fun onBind(model: Any, listener: Listener) {
        model as TdaChatOfflineUiModel
        refreshPosition()
        with(binding) {
            offlineTitle.text = model.title
            offlineMessage.text = model.message
            offlineSmsMessage.text = model.smsMessage
            tertiaryButton.tertiaryButton.apply {
                text = model.actionText
                // Set on each bind so the tap carries this row's current model; the delay comes
                // from the R.integer.delay_1000_millis resource.
                setDebouncedClickListener(R.integer.delay_1000_millis) { listener.onModelAction(model) }
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.offlineTitle.setContentDescriptionIndexed(R.string.chat_offline_title, position)
        binding.offlineMessage.setContentDescriptionIndexed(R.string.chat_offline_message, position)
        binding.tertiaryButton.tertiaryButton.setContentDescriptionIndexed(R.string.chat_offline_action, position)
        binding.offlineSmsMessage.setContentDescriptionIndexed(R.string.chat_offline_sms_message, position)
    }
}

// The views under the names of their ids (OfflineMessageBinding looks them up by these ids).
private val OfflineMessageBinding.offlineMessage get() = messageView
private val OfflineMessageBinding.offlineSmsMessage get() = smsMessageView
private val OfflineMessageBinding.offlineTitle get() = titleView
/**
 * tertiaryButton.tertiaryButton resolves in two steps: this property yields buttonBinding, and the
 * DualButtonBindingK property below yields its secondButton.
 */
private val OfflineMessageBinding.tertiaryButton get() = buttonBinding
private val DualButtonBindingK.tertiaryButton get() = secondButton

/*
 * Binds one chat bubble, a TdaChatMessageView, from a TdaChatMessageUiModel. onBind sets the time
 * and text, then styles the bubble by model type and, for user messages, by send status.
 * onBindPayloads only refreshes the time, and only when the tick payload is present. A failed user
 * message shows an error state, and a tap on it reaches onRetryRequested on the adapter's
 * listener.
 */
package com.valraren.tda.components.messages.adapter.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.core.di.resources.ResourceHolder
import app.ui.binding3.ChatMessagePairBinding
import com.valraren.tda.landetec.ui.views.TdaChatMessageView

class ChatMessageViewHolder(itemView: View) :
    BaseViewHolder<Any>(itemView, ResourceHolder.stringProvider()) {

    // The row layout is a single TdaChatMessageView, so it fills both slots of the pair binding.
    private val binding: ChatMessagePairBinding =
        (itemView as TdaChatMessageView).let { ChatMessagePairBinding(it, it) }

    override fun bindPosition(position: Int) {
        binding.firstMessage.setAutomationKeys(position)
    }

    override fun onBind(
        model: Any,
        listener: Listener
    ) {
        // Models of types 1 to 4 reach this holder from MultiTypeChatAdapter, and each must be a
        // TdaChatMessageUiModel or this cast throws.
        model as TdaChatMessageUiModel
        refreshPosition()
        with(binding) {
            firstMessage.setTime(model.formattedCreated)
            firstMessage.setMessage(model.message)
            when (model.modelType) {
                4 -> {
                    firstMessage.setMessageType(
                        icon = R.drawable.ic_information,
                        type = stringProvider.getString(R.string.importantinfo_info_header_label)
                    )
                }
                3 -> {
                    firstMessage.setMessageType(
                        icon = R.drawable.ic_bus,
                        type = stringProvider.getString(R.string.chat_tda_bubbles_transfer_information)
                    )
                }
                // User message: statuses 0 and 2 draw a plain user bubble with no type label,
                // sender icon or error row, aligned through setAlignment(true), while status 1
                // draws the error state.
                1 -> {
                    // Because the listener is cast with as?, a listener that is not a
                    // ChatMessageListener turns the retry tap into a no-op.
                    when (model.status) {
                        0, 2 -> {
                            val messageBinding = firstMessage.binding
                            messageBinding.messageType.hide()
                            messageBinding.messageTuiSenderIcon.hide()
                            messageBinding.messageSendingErrorGroup.hide()
                            firstMessage.setRetryStyle(
                                null,
                                R.color.tda_dark_grey,
                                R.drawable.tda_chat_user_message_background
                            )
                            firstMessage.setAlignment(true)
                        }
                        // Sending failed: let the user retry
                        1 -> firstMessage.setUserMessageErrorState {
                            (listener as? ChatMessageListener)?.onRetryRequested(model)
                        }
                    }
                }
                // Type 2 passes no icon and no type label.
                2 -> firstMessage.setMessageType(null, null)
            }
        }
    }

    override fun onBindPayloads(
        model: Any,
        listener: Listener?,
        payloads: List<Any>?
    ) {
        model as TdaChatMessageUiModel
        refreshPosition()
        // Other payloads change nothing but the position, and a null payload list counts as having
        // no tick.
        if (payloads?.contains(CHAT_MESSAGE_TICK_PAYLOAD) == true) {
            binding.firstMessage.setTime(model.formattedCreated)
        }
    }

    /**
     * The adapter must be given this subclass for failed messages to be resendable from the
     * bubble.
     */
    abstract class ChatMessageListener : Listener() {
        /**
         * Called when the user asks to resend a message that failed to send.
         */
        abstract fun onRetryRequested(message: TdaChatMessageUiModel)
    }

    companion object {
        /**
         * Payload that makes onBindPayloads update only the time text, leaving the message and
         * styling as they were bound.
         */
        const val CHAT_MESSAGE_TICK_PAYLOAD = "TICK"
    }
}

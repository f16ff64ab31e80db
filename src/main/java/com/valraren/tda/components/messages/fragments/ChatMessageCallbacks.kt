/*
 * Forwards chat list events from the view holder listener to the fragment's view model. A model
 * action opens the SMS app, and a banner click navigates to the chat. A retry request puts a copy
 * of the message back at its place in the shown list with status 0, publishes that list, and then
 * sends the message text again with its original creation time.
 */
package com.valraren.tda.components.messages.fragments

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.components.messages.adapter.viewholders.ChatMessageViewHolder.ChatMessageListener
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.components.messages.viewmodels.ContactViewModel

class ChatMessageCallbacks(
    val fragment: ChatMessagesFragment
) : ChatMessageListener() {

    override fun onModelAction(model: BaseViewModel) {
        ContactViewModel.openSmsApp(fragment.viewModel)
    }

    override fun onBannerClick(model: InfoBannerUiModel) {
        fragment.viewModel.navigateToChat()
    }

    override fun onRetryRequested(model: TdaChatMessageUiModel) {
        val view = fragment.viewModel
        val newList = view.getMessages().toMutableList()

        // indexOf matches by equals. When the model is not in the list, the unchanged list is
        // still republished and the message is still resent.
        newList.indexOf(model)
            .takeIf { it != -1 }
            ?.let {
                // The status is changed on a copy rather than on the passed model, and the copy
                // replaces the model at the same index. For example, index 3 stays index 3.
                val item = model.copy()
                item.status = 0
                newList.removeAt(it)
                newList.add(it, item)
            }
        view.messagesList.value = newList

        // Without a chat id the message goes to an empty booking reference.
        view.sendMessage(
            view.chatId.orEmpty(),
            model.message,
            model.created.time
        )
    }
}

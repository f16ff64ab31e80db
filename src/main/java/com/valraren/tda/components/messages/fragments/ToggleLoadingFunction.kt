/*
 * Shows or hides the progress bar to match the loading flag. While loading, it also hides the
 * error, input, inactive, list and empty views.
 */
package com.valraren.tda.components.messages.fragments

import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setProgressVisible

class ToggleLoadingFunction(
    private val receiver: ChatMessagesFragment
) : (Boolean) -> Unit {

    override fun invoke(loading: Boolean) {
        receiver.binding.progressBar.setProgressVisible(loading)
        // Passing false only hides the progress bar and reveals nothing, so the right content view
        // must be shown elsewhere.
        if (loading) {
            val view = receiver.binding
            view.errorStateView.hide()
            view.inputView.hide()
            view.tdaChatInactiveView.hide()
            view.chatList.hide()
            view.tdaChatEmptyMessageView.hide()
        }
    }
}

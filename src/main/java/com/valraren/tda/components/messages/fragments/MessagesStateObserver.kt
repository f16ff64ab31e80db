/*
 * Drives the chat messages screen from three LiveData streams, choosing the handling by the
 * integer type given at construction. Type 0 passes a UiState to whenState with an error handler
 * and a loading toggle built on the fragment. Type 1 submits a message list to the fragment's
 * adapter and then scrolls to the newest item. Any other type maps a TdaChatState onto the list,
 * input, empty, error and inactive views, deciding which are set up, shown or hidden. Every branch
 * reads the fragment's binding or adapter, so values should arrive only while the fragment's view
 * exists.
 */
package com.valraren.tda.components.messages.fragments

import androidx.lifecycle.Observer
import app.chat.TdaChatState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel

/**
 * MessagesStateObserver
 *
 * Manages changes on LiveData and performs proper action on components.
 */
internal class MessagesStateObserver(
    private val fragment: ChatMessagesFragment,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                // The casts here are non-null, so a null value or a value of the wrong type
                // throws, unlike the nullable casts in ChatAlertObserver.
                val state = it as UiState
                state.whenState(
                    onError = ErrorStateHandler(fragment),
                    onLoading = ToggleLoadingFunction(fragment)
                )
            }
            1 -> {
                val value = it as List<TdaChatMessageUiModel>
                fragment.adapter.submitList(value) {
                    // Once the list is committed, and while the view stands, the target is the
                    // last index; for example, 5 items gives position 4.
                    val count = fragment.adapter.itemCount
                    // The view check matters because ListAdapter runs the commit callback only
                    // after diffing, and the view may be gone by then.
                    if (count > 0 && fragment.view != null) {
                        fragment.binding.chatList.smoothScrollToPosition(
                            count - 1
                        )
                    }
                }
            }
            else -> {
                // Every chat state, whatever its kind, first hides the error view.
                val state = it as TdaChatState
                val binding = fragment.binding
                binding.errorStateView.hide()
                when (state) {
                    is TdaChatState.Unavailable.Open -> {
                        // Open sets up the list and the menu and shows the list, without touching
                        // the input view or the empty view.
                        fragment.setupChatList()
                        binding.chatList.show()
                        fragment.setupMenu()
                    }
                    is TdaChatState.Unavailable.Closed -> {
                        fragment.setupChatList()
                        fragment.setupMenu()
                        // Closed hides the list and shows the empty message view in its closed
                        // form, wired to the fragment's empty-message actions.
                        binding.chatList.hide()
                        binding.tdaChatEmptyMessageView.apply {
                            showClosedState(
                                actions = fragment.emptyMessagesListener
                            )
                            show()
                        }
                    }
                    is TdaChatState.Available.Fallback -> {
                        // Only Fallback and Online set up the input view and opt-in banner; until
                        // messages arrive the empty view is shown.
                        fragment.setupInputView()
                        // Fallback hides the list and shows the plain empty state instead.
                        fragment.setupChatList()
                        fragment.setupMenu()
                        fragment.setupOptInBanner()
                        binding.chatList.hide()
                        binding.tdaChatEmptyMessageView.apply {
                            showEmptyState()
                            show()
                        }
                    }
                    is TdaChatState.Available.Online -> {
                        fragment.setupInputView()
                        fragment.setupChatList()
                        fragment.setupOptInBanner()
                        // Online is the only state that both shows the list and hides the empty
                        // message view.
                        binding.chatList.show()
                        binding.tdaChatEmptyMessageView.hide()
                        fragment.setupMenu()
                    }
                    is TdaChatState.Available.Offline -> {
                        // Offline hides the input view and shows the offline empty state built
                        // from the state's model. Unlike the other states, it does not set up the
                        // list.
                        binding.inputView.hide()
                        binding.tdaChatEmptyMessageView.apply {
                            showOfflineState(
                                model = state.offline,
                                actions = fragment.emptyMessagesListener
                            )
                            show()
                        }
                        fragment.setupMenu()
                    }
                    is TdaChatState.Inactive -> {
                        // The inactive view and its notification banner handler observe the view
                        // lifecycle, so they follow the view rather than the fragment. No other
                        // view is hidden in this branch.
                        val lifecycle = fragment.viewLifecycleOwner.lifecycle
                        binding.tdaChatInactiveView.run {
                            lifecycle.addObserver(this)
                            lifecycle.addObserver(notificationBannerHandler)
                            setInactiveState(state)
                            show()
                        }
                    }
                    // Every chat state is one of the kinds above.
                    else -> Unit
                }
            }
        }
    }
}

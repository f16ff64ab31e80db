/*
 * Routes LiveData updates to the important messages dialog, with one class covering two
 * observation roles picked by the integer type given at construction. Type 0 treats each value as
 * a nullable list of chat message models and submits it to the fragment's lazily created adapter.
 * Any other type treats the value as a UiState. A data error shows a configured empty state
 * through the fragment's EmptyStateBehavior2, a loading state toggles its LoadingBehavior, and
 * every other state is ignored. Behaviors are looked up on each update, so a missing one turns
 * that update into a no-op instead of an error.
 */
package com.valraren.tda.components.messages.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.views.config.ColorConfig
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel

/**
 * ChatAlertObserver
 *
 * Manages changes on LiveData and performs proper action on components.
 */
internal class ChatAlertObserver(
    private val fragment: ImportantMessagesFragment,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                // The cast is unchecked and nullable, so a null value is passed straight to
                // submitList. Reading value creates the adapter here if the fragment has not
                // already done so.
                val value = it as List<TdaChatMessageUiModel>?
                fragment.messagesAdapter.value.submitList(value)
            }
            else -> {
                // A null value casts without error and matches no branch below, so nothing
                // happens.
                val state = it as UiState?
                when (state) {
                    is UiState.ErrorUiState -> {
                        // Only DataError changes the screen; other error kinds fall through
                        // without any action.
                        when (state.errorState) {
                            is ErrorState.DataError -> {
                                // First behavior whose class is exactly EmptyStateBehavior2
                                (fragment.behaviors.items.firstOrNull { behavior ->
                                    behavior::class == EmptyStateBehavior2::class
                                } as? EmptyStateBehavior2)
                                    ?.apply {
                                        // Both title and subtitle use the black font color, while
                                        // every other field keeps its value from the default color
                                        // config.
                                        showEmptyState(
                                            iconRes = R.drawable.ic_empty_state_no_results,
                                            title = R.string.chat_alert_messages_empty_heading,
                                            description = R.string.chat_alert_messages_empty_subheading,
                                            colorConfig = ColorConfig.DEFAULTS.copy(
                                                titleColor = R.color.black_font,
                                                subTitleColor = R.color.black_font
                                            )
                                        )
                                        // The empty-state view is revealed only after its icon,
                                        // texts and colors have been set in the call above.
                                        showEmptyStateView()
                                    }
                            }
                        }
                    }
                    is UiState.LoadingUiState -> {
                        // First behavior whose class is exactly LoadingBehavior
                        (fragment.behaviors.items.firstOrNull { behavior ->
                            behavior::class == LoadingBehavior::class
                        } as? LoadingBehavior)
                            ?.setLoading(
                                state.loadingState.isLoading,
                                false
                            )
                    }
                    else -> {}
                }
            }
        }
    }
}

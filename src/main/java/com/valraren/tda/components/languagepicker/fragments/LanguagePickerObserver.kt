/*
 * Handles LiveData updates for LanguagePickerFragment according to its type code. Type 0 casts the
 * value to UiState and drives the fragment's behaviours; any other type casts it to a list of
 * PrimaryButtonUiModel and submits it to the adapter. A value of the wrong kind for the type
 * throws ClassCastException.
 */
package com.valraren.tda.components.languagepicker.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.UiState.ErrorUiState
import com.valraren.tda.landetec.base.state.UiState.InitialUiState
import com.valraren.tda.landetec.base.state.UiState.LoadingUiState
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel

/**
 * Observes the screen state when [type] is 0 and the list of items otherwise.
 */
internal class LanguagePickerObserver(
    private val fragment: LanguagePickerFragment,
    private val type: Int
) : Observer<Any> {
    override fun onChanged(it: Any) {
        when (type) {
            0 -> {
                (it as UiState).let { state ->
                    when (state) {
                        is ErrorUiState -> {
                            // Looked up by exact class; if no EmptyStateBehavior2 is registered,
                            // the error is silently not shown.
                            val emptyStateBehavior = fragment.behaviors.behaviorList
                                .firstOrNull { behavior -> behavior::class == EmptyStateBehavior2::class }
                                as? EmptyStateBehavior2
                            emptyStateBehavior?.showEmptyState()
                        }
                        is LoadingUiState -> {
                            val loadingBehavior = fragment.behaviors.behaviorList
                                .firstOrNull { behavior -> behavior::class == LoadingBehavior::class }
                                as? LoadingBehavior
                            // Mirrors the isLoading flag of the state, with directVisibility
                            // false; a missing LoadingBehavior skips this.
                            loadingBehavior?.setLoading(
                                state.loadingState.isLoading,
                                directVisibility = false
                            )
                        }
                        is InitialUiState -> {
                            // Going back to the initial state closes whichever activity hosts the
                            // fragment.
                            fragment.activity?.finish()
                        }
                        else -> {
                            //nothing here
                        }
                    }
                }
            }

            else -> {
                (it as List<PrimaryButtonUiModel>).let { buttons ->
                    fragment.adapter.submitList(buttons)
                }
            }
        }
    }
}

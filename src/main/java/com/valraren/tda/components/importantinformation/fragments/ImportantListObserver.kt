/*
 * Drives the list, empty-state and loading views of ImportantInformationFragment from two LiveData
 * streams, told apart by an integer tag. Tag 0 values are UiState: loading toggles the fragment's
 * LoadingBehavior, and errors hide the list and show either a generic retryable empty state or a
 * network error view. Any other tag carries the list itself, which hides the empty state, shows
 * the recycler view and is submitted to its ImportantInfoAdapter. Content states under tag 0
 * change nothing, so the list appears only when the second stream emits.
 */
package com.valraren.tda.components.importantinformation.fragments

import androidx.lifecycle.Observer

import app.importantinfo.adapter.ImportantInfoAdapter

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.gone
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show

class ImportantListObserver(
    private val owner: ImportantInformationFragment,
    private val tag: Int,
): Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(tag) {
            0 -> {
                (t as UiState).let {
                    when (it) {
                        is UiState.LoadingUiState -> {
                            owner.binding.emptyState?.hide()
                            // Behaviors are matched by exact class, so a subclass of
                            // LoadingBehavior would not be found and the loading state would not
                            // be shown.
                            owner.behaviors.items
                                .find { behaviour -> behaviour::class == LoadingBehavior::class }
                                ?.let { loadingBehaviour ->
                                    (loadingBehaviour as LoadingBehavior).setLoading(
                                        it.loadingState.isLoading, false
                                    )
                                }
                        }

                        is UiState.ErrorUiState -> {
                            owner.binding.recyclerView?.gone()
                            when (val errorState = it.errorState) {
                                is ErrorState.DataError -> {
                                    // Data errors use the generic error image and texts, and the
                                    // empty state's button triggers ReloadAction on the fragment.
                                    owner.behaviors.items
                                        .find { behaviour -> behaviour::class == EmptyStateBehavior2::class }
                                        ?.let { emptyBehaviour ->
                                            (emptyBehaviour as EmptyStateBehavior2).showEmptyState(
                                                R.drawable.ic_something_went_wrong,
                                                R.string.core_error_unknown_title,
                                                R.string.core_error_unknown_body,
                                                R.string.core_error_retry,
                                                ReloadAction(owner)
                                            )
                                        }
                                }
                                is ErrorState.NetworkFailure -> {
                                    // Network failures go straight to the empty-state view rather
                                    // than through EmptyStateBehavior2, and retry through
                                    // RetryAction.
                                    owner.binding.emptyState?.showNetworkError(
                                        errorState.networkError, RetryAction(owner)
                                    )
                                }
                                else -> {
                                    //no-op
                                }
                            }
                        }

                        else -> Unit
                    }
                }
            }
            else -> {
                // The element type is erased at runtime, so this cast only checks that the value
                // is a List; a non-list value throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                val list = t as List<Nothing>
                owner.binding.emptyState?.hide()
                owner.binding.recyclerView?.show()
                val adapter = owner.binding.recyclerView?.adapter as? ImportantInfoAdapter
                adapter?.submitList(list)
            }
        }
    }
}

/*
 * Turns LiveData updates into list and screen-state changes for InterimFragment. One instance is
 * created per stream, and its branch number fixes how each value is cast. Screen states are shown
 * through the fragment's behaviors, which are looked up by exact class on every update; a behavior
 * that is missing is skipped.
 */
package com.valraren.tda.components.interim.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.interim.models.InterimMappedData
import com.valraren.tda.R

/**
 * Observer shared by the fragment's LiveData: branch 0 submits the mapped interim data to the adapter,
 * any other branch reacts to the screen's UI state.
 */
class InterimObserver(
    private val fragment: InterimFragment,
    private val branch: Int,
) : Observer<Any> {

    /**
     * The casts are unchecked, so a branch number that does not match the stream's value type
     * throws ClassCastException.
     */
    override fun onChanged(o: Any) {
        when (branch) {
            0 -> {
                val data = o as InterimMappedData
                // The adapter receives the whole new list, replacing the rows it held before.
                fragment.adapter.submitList(data.list)
            }
            else -> {
                val state = o as UiState
                when (state) {
                    is UiState.ContentUiState -> {
                        val behavior2 = fragment.behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class }
                        val behavior = behavior2 as? EmptyStateBehavior2
                        if (behavior != null) {
                            behavior.hideEmptyState()
                        }
                    }
                    is UiState.LoadingUiState -> {
                        val behavior3 = fragment.behaviors.items.firstOrNull { it::class == LoadingBehavior::class }
                        val behavior = behavior3 as? LoadingBehavior
                        if (behavior != null) {
                            behavior.setLoading(state.loadingState.isLoading, false)
                        }
                        val behavior4 = fragment.behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class }
                        val behavior5 = behavior4 as? EmptyStateBehavior2
                        if (behavior5 != null) {
                            behavior5.hideEmptyState()
                        }
                    }
                    is UiState.ErrorUiState -> {
                        // Only StatusError shows the generic error view; other error states leave
                        // the screen unchanged. Its button is wired to NoOpAction.
                        if (state.errorState is ErrorState.StatusError) {
                            val behavior6 = fragment.behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class }
                            val behavior = behavior6 as? EmptyStateBehavior2
                            if (behavior != null) {
                                behavior.showEmptyState(
                                    R.drawable.ic_something_went_wrong,
                                    R.string.core_error_unknown_title,
                                    R.string.core_error_unknown_body,
                                    R.string.core_error_retry,
                                    NoOpAction,
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}

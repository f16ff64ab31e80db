/*
 * Applies view model output to BoardingPassFragment's views: one observer handles loading and
 * error states, the other fills the list and sets the toolbar title. Both work through the
 * fragment's binding and its behavior list and find behaviors by exact class, so a missing
 * behavior turns that call into a no-op.
 */
package com.valraren.tda.components.boardingpass.fragments

import app.boardingpass.adapters.BoardingPassAdapter
import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import boardingpass.ui.BoardingPassDetailUiData

/**
 * Observer for UiState changes.
 */
class BoardingPassStateObserver(
    private val fragment: BoardingPassFragment
) : Observer<UiState> {

    override fun onChanged(state: UiState) {
        state.whenState(
            onError = { error ->
                with(fragment) {
                    // Any error hides the list, but only a network failure shows the error view
                    // with a retry that calls loadBoardingPass; other errors leave the screen with
                    // no list and no message.
                    binding.recyclerView?.hide()
                    if (error is ErrorState.NetworkFailure) {
                        binding.emptyState?.showNetworkError(error.networkError) {
                            viewModel.loadBoardingPass()
                        }
                    }
                }
            },
            onLoading = { isLoading ->
                with(fragment) {
                    // Loading hides the error view, so a retry clears the previous error message.
                    binding.emptyState?.hide()
                    (behaviors.behaviorList
                        .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
                        ?.setLoading(isLoading, false)
                }
            }
        )
    }
}

/**
 * Observer for BoardingPassDetailUiData changes.
 */
class BoardingPassDataObserver(
    private val fragment: BoardingPassFragment
) : Observer<BoardingPassDetailUiData> {

    override fun onChanged(flightBoardingPass: BoardingPassDetailUiData) {
        with(fragment) {
            binding.recyclerView?.apply {
                // Shows the list again in case an earlier error hid it; the models are only
                // submitted if the adapter is a BoardingPassAdapter.
                show()
                (adapter as? BoardingPassAdapter)?.submitList(flightBoardingPass.models)
            }
            (behaviors.behaviorList
                .firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3)
                ?.apply {
                    setTitle(flightBoardingPass.toolbarTitle)
                }
        }
    }
}

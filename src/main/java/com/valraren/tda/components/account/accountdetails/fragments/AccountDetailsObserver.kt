/*
 * Routes the ViewModel's LiveData streams into the fragment, with mode choosing the stream. Mode 0
 * handles a UiState, mode 1 submits a card list to the adapter, and any other mode treats the
 * value as a close event and shows the popup. The mode must match the observed stream's value
 * type, because each branch casts value and a mismatch throws.
 */
package com.valraren.tda.components.account.accountdetails.fragments

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class AccountDetailsObserver(
    private val fragment: AccountDetailsFragment,
    private val mode: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) = when (mode) {
        0 -> {
            val uiState = value as UiState
            // UiState and ErrorState kinds other than those matched below leave the UI unchanged.
            when {
                // Any loading state, even one with isLoading false, also hides the empty state. If
                // a behavior is not registered, its exact-class lookup gives null and the call is
                // skipped.
                uiState is UiState.LoadingUiState -> {
                    fragment.behaviors.behaviors
                        .firstOrNull { it::class == LoadingBehavior::class }
                        ?.let { it as? LoadingBehavior }
                        ?.setLoading(uiState.loadingState.isLoading, directVisibility = false)
                    fragment.behaviors.behaviors
                        .firstOrNull { it::class == EmptyStateBehavior2::class }
                        ?.let { it as? EmptyStateBehavior2 }
                        ?.hideEmptyState()
                }
                uiState is UiState.ErrorUiState -> {
                    when (val errorState = uiState.errorState) {
                        is ErrorState.NetworkFailure -> {
                            fragment.accountDetailsBinding.emptyState.showNetworkError(
                                networkError = errorState.networkError,
                                action = errorState.onRetry ?: NoOpAction
                            )
                        }
                        is ErrorState.DataError -> {
                            fragment.showPopup()
                        }
                    }
                }
            }
            Unit
        }
        1 -> {
            val list = value as List<BaseViewModel>
            fragment.adapter.submitList(list)
            Unit
        }
        else -> {
            value as Unit
            fragment.showPopup()
            Unit
        }
    }
}

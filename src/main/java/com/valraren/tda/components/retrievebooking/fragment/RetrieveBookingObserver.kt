package com.valraren.tda.components.retrievebooking.fragment

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.AuthErrorState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * Kind 0 renders the form fields, any other kind reacts to the screen state.
 */
class RetrieveBookingObserver(
    private val fragment: RetrieveBookingFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(arg: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects the list of form models. A different payload fails the cast.
                val models = arg as List<BaseViewModel>
                fragment.adapter.submitList(models)
            }
            else -> {
                val state = arg as UiState
                // The handlers are passed by position: error, loading, data, then the fragment
                // manager action on dismiss. Their order must match whenState's parameters.
                state.whenState(
                    { error ->
                        when (error) {
                            is AuthErrorState.AuthError ->
                                fragment.showAuthError(error.authErrUIModel)
                            is AuthErrorState.RetryError ->
                                fragment.showRetrySnackbar(
                                    error.message,
                                    RetrieveBookingRefreshAction(fragment)
                                )
                            else -> Unit
                        }
                    },
                    { loading -> fragment.toggleLoading(loading) },
                    { fragment.displayData() },
                    ParentFragmentManagerAction(fragment)
                )
            }
        }
    }
}

/*
 * Routes LiveData emissions to LoginFragment, and sealedType chooses how each value is read. A
 * value of 0 treats the value as the form model list and submits it to the adapter. Any other
 * value treats it as a UiState and dispatches it through whenState to the fragment's error,
 * loading, display and dismiss handlers.
 */
package com.valraren.tda.components.authuser.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.AuthErrorState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import fragments.DialogDismisserFactory

/**
 * An observer for the authentication fragment, handling updates based on the sealed type of states and the list of [BaseViewModel] instances.
 *
 */
class FragmentObserver<T>(
    private val fragment: LoginFragment,
    private val sealedType: Int,
) : Observer<T> {

    /**
     * The casts depend on sealedType matching T. A UiState observer built with 0, or a list
     * observer built with any other number, fails on the cast.
     */
    override fun onChanged(state: T) {
        when (sealedType) {
            // Reading adapterLazy.value creates the adapter here if nothing has created it yet.
            0 ->
                @Suppress("UNCHECKED_CAST")
                fragment.adapterLazy.value.submitList(state as List<BaseViewModel>)

            else ->
                (state as UiState).whenState(
                    onError = {
                        when (it) {
                            is AuthErrorState.AuthError -> fragment.showAuthError(it.authErrUIModel)
                            is AuthErrorState.RetryError -> fragment.showRetrySnackbar(it.message) {
                                // The retry snackbar's action runs the authentication request
                                // again.
                                fragment.viewModel.subscribeToAuth()
                            }
                            else -> Unit
                        }
                    },
                    onLoading = fragment::toggleLoading,
                    onDisplayData = fragment::displayData,
                    onDismiss = {
                        DialogDismisserFactory.createDialogDismisser(
                            fragment.parentFragmentManager
                        ).dismissDialogs()
                    }
                )
        }
    }
}

/*
 * Sends a register error state to the matching fragment view. Auth errors go to the banner through
 * the mapper. Retry errors go to a snackbar whose action is RegisterRetryAction. Description
 * errors go to a banner built from their title and message. Any other ErrorState is ignored.
 */
package com.valraren.tda.components.auth.fragments

import com.valraren.tda.landetec.base.state.error.AuthErrorState
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ShowErrorFunction(private val receiver: RegisterFragment) : Function1<ErrorState, Unit> {
    override fun invoke(state: ErrorState) {
        when (state) {
            is AuthErrorState.AuthError -> {
                receiver.showAuthError(state.authErrUIModel)
            }

            is AuthErrorState.RetryError -> {
                receiver.showRetrySnackbar(
                    messageText = state.message,
                    retryAction = RegisterRetryAction(receiver),
                )
            }

            is AuthErrorState.GigyaError -> {
                receiver.showGigyaError(state.errorDescription)
            }
        }
    }
}

/*
 * Asks the authentication service to resend a verification email, using the email and regToken of
 * a pending-verification error. State is cleared, shown as loading during the request, and reset
 * to not-loading in finally.
 */
package com.valraren.tda.components.auth.viewmodels

import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.params.ResendVerificationEmailParams
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.booleanToLoadingState
import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.base.state.error.ErrorState

@Suppress("unused")
internal suspend fun CustomerAccountAuthViewModel.sendVerificationEmail(
    verification: AuthError.PendingVerification,
) {
    state.clearState()
    val result = try {
        runCatching {
            state.value = booleanToLoadingState(true)
            interactor.authenticationService.resendVerificationEmail(
                params = ResendVerificationEmailParams(
                    email = verification.email,
                    regToken = verification.regToken,
                ),
            )
        }
    } finally {
        state.value = booleanToLoadingState(false)
    }

    // Only success is reported, through setError carrying a success message. A failure is caught
    // by runCatching and leaves just the not-loading state set in finally.
    result.onSuccess {
        state.setError(
            ErrorState.DefaultError(R.string.customer_account_resend_email_success),
        )
    }
}

/*
 * Reacts to error states of the email verification screen by showing a snackbar with a retry
 * action.
 */
package com.valraren.tda.components.auth.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.AuthErrorState
import com.valraren.tda.landetec.base.state.error.ErrorState
import app.dialogs.config.SnackBarConfig

internal class ErrorDisplayFunction(
    private val fragment: EmailVerificationFragment
) :
    Function1<ErrorState, Unit> {

    override fun invoke(errorState: ErrorState) {
        with(fragment) {
            // Only retry errors are shown; every other ErrorState passes through with no visible
            // effect.
            if (errorState is AuthErrorState.RetryError) {
                val message = errorState.message
                // The snackbar is anchored on the coordinator layout and shows the error's own
                // message. Its retry action goes to EmailVerificationClickListener, created with
                // the argument 1.
                dialogController.showSnackbar(
                    SnackBarConfig(
                        activity = requireActivity(),
                        rootView = binding.coordinatorLayout,
                        messageText = message,
                        actionText = stringProvider.getString(R.string.core_error_retry),
                        actionClickListener = EmailVerificationClickListener(
                            fragment,
                            1
                        ),
                    )
                )
                dialogController.show()
            }
        }
    }

}

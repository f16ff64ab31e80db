/*
 * Handles one stage of a password reset request for a presenter, with the stage fixed by type at
 * construction. Type 0 posts the loading state. Any other type treats the value as a failure: a
 * connection error posts a described error, and any other failure is tracked, shown with the
 * forgot-password message and posted as ResetFailedState.
 */
package auth.resetpassword

import com.valraren.authentication.model.error.AuthError
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.authErrorOf
import functions.ActionConsumer

internal class PasswordResetCallback(
    private val presenter: ForgotPasswordPresenter,
    private val type: Int
) : ActionConsumer<Any> {

    // Type 0 handles the start of the reset request, any other type handles its failure
    override fun accept(value: Any) {
        when (type) {
            0 -> presenter.postState(ForgotPasswordState.LoadingState)
            else -> {
                // A value that is not a Throwable throws ClassCastException here.
                val error = value as Throwable
                if (error.authErrorOf() is AuthError.ConnectionError) {
                    presenter.postState(
                        ForgotPasswordState.PasswordResetError(
                            presenter
                                .customerAccountErrorConverter.describeThrowable(error)
                        )
                    )
                } else {
                    presenter.trackEmailSubmitted()
                    // Uses the same string resource as handleCompletedState.
                    presenter.snackbarPublisher.showMessage(R.string.customer_account_forgot_password_toast_message)
                    presenter.postState(ForgotPasswordState.ResetFailedState)
                }
            }
        }
    }
}

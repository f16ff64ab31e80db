/*
 * Defines the closed set of states the forgot-password presenters post. The object cases carry no
 * data, and the two data classes carry an error description or an email.
 */
package auth.resetpassword

import com.valraren.tda.components.auth.presenters.UserFriendlyErrorDescription

sealed class ForgotPasswordState {
    object LoadingState : ForgotPasswordState()
    object InvalidEmailState : ForgotPasswordState()
    object ValidEmailState : ForgotPasswordState()
    object ResetFailedState : ForgotPasswordState()
    data class PasswordResetError(val errorDescription: UserFriendlyErrorDescription) : ForgotPasswordState()
    /**
     * The reset email was requested for this address.
     */
    data class CompletedState(val email: String) : ForgotPasswordState()
}

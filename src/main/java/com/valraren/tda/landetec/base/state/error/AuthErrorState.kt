/*
 * Defines the authentication-specific ErrorState cases as Parcelable types, so they can be stored
 * in a Bundle; each case wraps a UI model, a retry message or an authentication error.
 */
package com.valraren.tda.landetec.base.state.error

import android.os.Parcelable
import com.valraren.tda.components.auth.presenters.UserFriendlyErrorDescription
import com.valraren.tda.components.auth.viewmodels.AuthErrorUiModel
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over AuthErrorState can cover all four cases without an else branch.
 */
sealed class AuthErrorState() : ErrorState(), Parcelable {
    @Parcelize
    data class AuthError(val authErrUIModel: AuthErrorUiModel) : AuthErrorState()

    @Parcelize
    data class RetryError(val message: String) : AuthErrorState()

    @Parcelize
    data class GigyaError(val errorDescription: UserFriendlyErrorDescription) : AuthErrorState()

    @Parcelize
    data class GigyaPendingVerification(val error: com.valraren.authentication.model.error.AuthError.PendingVerification) : AuthErrorState()
}

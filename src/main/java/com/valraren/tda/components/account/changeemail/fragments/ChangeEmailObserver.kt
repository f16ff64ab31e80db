/*
 * Drives the change-email screen from two observed streams, with the kind set at construction
 * choosing how each value is read. Kind 0 takes UI states. Loading toggles the loading behaviour
 * and an overlay, network failures show a server error, and retryable errors show an empty state
 * bound to the error's retry action. Content shows a success message whose dismiss listener is
 * action 4, which falls through to closing the drawer. Other kinds take validation results that
 * set the input error and the submit button's enabled state.
 */
package com.valraren.tda.components.account.changeemail.fragments

import androidx.lifecycle.Observer
import app.emailvalidation.ChangeEmailValidationUiModel
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show

// Kind 0 observes the screen's UI state; any other kind observes the email validation result.
class ChangeEmailObserver(
    private val fragment: ChangeEmailFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> when (value) {
                is UiState.LoadingUiState -> {
                    // Behaviours are found by exact class match, so a subclass of LoadingBehavior
                    // is not picked up, and the call is skipped when none is registered.
                    val isLoading = value.loadingState.isLoading
                    (fragment.behaviorManager.behaviors
                        .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
                        ?.setLoading(isLoading, false)
                    // An empty state is hidden only when loading starts, and finishing a load
                    // leaves it as it is.
                    if (isLoading) {
                        (fragment.behaviorManager.behaviors
                            .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
                            ?.hideEmptyState()
                        fragment.changeEmailBinding.changeEmailOverlay.show()
                    } else {
                        fragment.changeEmailBinding.changeEmailOverlay.hide()
                    }
                }

                is UiState.ErrorUiState -> when (val errorState = value.errorState) {
                    is ErrorState.NetworkFailure -> fragment.showServerError(
                        true,
                        errorState.networkError
                    )

                    is ErrorState.RetryableError -> (fragment.behaviorManager.behaviors
                        .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
                        ?.showEmptyState(
                            R.drawable.ic_something_went_wrong, R.string.core_error_unknown_title,
                            R.string.core_error_unknown_body, R.string.core_error_retry, errorState.retryAction
                        )
                }

                is UiState.ContentUiState -> fragment.showMessage(
                    fragment.stringProvider.getString(R.string.authentication_change_email_success),
                    fragment.stringProvider.getString(R.string.account_logout_popup_dismiss),
                    ChangeEmailClickListener(fragment, 4)
                )
            }

            else -> {
                // The cast throws ClassCastException if a value of another type reaches a non-zero
                // kind.
                when (val changeEmailValidationUiModel = value as ChangeEmailValidationUiModel) {
                    // A null isValid leaves the input layout's error as it was.
                    changeEmailValidationUiModel -> changeEmailValidationUiModel.isValid?.apply {
                        if (this) {
                            fragment.changeEmailInputLayout.isErrorEnabled = false
                        } else {
                            fragment.changeEmailInputLayout.error =
                                fragment.stringProvider.getString(R.string.authentication_change_email_new_email_error)
                            fragment.changeEmailInputLayout.isErrorEnabled = true
                        }
                    }
                }

                // Null and false both disable the button, so it stays off until validation
                // explicitly passes.
                fragment.submitButton.isEnabled = value.isValid == true
            }

        }
    }
}

/*
 * Submit handler for the change-password form. It reads both inputs, checks them, and either
 * starts the password-change request or sets an invalid-format state on the view model.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.authentication.model.params.ChangePasswordParams
import com.valraren.tda.components.account.presenters.ChangePasswordViewModel.ChangePasswordState
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors

internal class SubmitPasswordChangeAction(private val passwordChangeFragment: ChangePasswordFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = passwordChangeFragment.viewModel
        val currentPass =
            passwordChangeFragment.currentPasswordLayout.editText?.text?.toString().orEmpty()
        val newPass =
            passwordChangeFragment.newPasswordLayout.editText?.text?.toString().orEmpty()
        // The request is only sent when both inputs are valid, otherwise the form errors are shown
        val currentValid = currentPass.isNotBlank()
        // The current password only needs to be non-blank, so "   " fails it. The new password
        // must pass the validator. For example, "old1" with a new value the validator rejects
        // gives InValidFormat(true, false).
        val newValid = viewModel.passwordValidator.validate(newPass)
        if (currentValid && newValid) {
            // Errors are logged to the crash reporter before the schedulers are applied. The
            // request starts only on subscribe, where CallbackRunner handles completion and
            // CallbackDispatcher handles the error. The view model keeps the resulting disposable.
            viewModel.addDisposable(
                viewModel.authProvider.changePassword(ChangePasswordParams(currentPass, newPass))
                    .logCompletableErrors(viewModel.crashlyticsHandler)
                    .applyCompletableSchedulers(viewModel.schedulerProvider)
                    .subscribe(CallbackRunner(viewModel, 5), CallbackDispatcher(viewModel, 8))
            )
        } else {
            // Setting value directly works here because click handlers run on the main thread.
            viewModel.state.value = ChangePasswordState.InValidFormat(currentValid, newValid)
        }
    }
}

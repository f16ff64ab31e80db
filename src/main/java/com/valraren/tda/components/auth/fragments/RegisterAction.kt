/*
 * Callback that has the view model resend the email with the fragment's extras.
 */
package com.valraren.tda.components.auth.fragments

internal class RegisterAction(
    val fragment: EmailVerificationFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.resendEmail(fragment.extras)
    }
}

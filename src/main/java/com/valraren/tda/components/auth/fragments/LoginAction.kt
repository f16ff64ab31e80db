/*
 * Callback that records the "log_in" verification choice, then opens customer account login.
 */
package com.valraren.tda.components.auth.fragments

internal class LoginAction(
    val fragment: EmailVerificationFragment
) : Function0<Unit> {
    override fun invoke() {
        with(fragment.viewModel) {
            trackVerificationOption("log_in")
            routeFactory.openCustomerAccountLogin()
        }
    }
}

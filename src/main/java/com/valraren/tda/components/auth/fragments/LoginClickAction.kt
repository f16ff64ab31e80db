/*
 * Handles the log-in button: it records the choice and then sets a navigation state based on the
 * market's account type, which the fragment's state observer passes on to the presenter.
 */
package com.valraren.tda.components.auth.fragments

import com.valraren.utils.AccountType
import app.navigation.action.BookAction
import app.navigation.action.CloseAction

internal class LoginClickAction(
    private val fragment: AuthenticationLauncherFragment
) :
    Function0<Unit> {

    override fun invoke() {
        with(fragment.viewModel) {
            trackOption("log_in")
            // Any account type other than the two listed throws IllegalStateException from the
            // click handler.
            when (marketResolver.accountType) {
                AccountType.GIGYA -> {
                    setState(BookAction)
                }
                AccountType.USER_CENTRIC -> {
                    setState(CloseAction)
                }
                else -> throw IllegalStateException("Login is NOT allowed in Booking-centric markets!")
            }
        }
    }
}

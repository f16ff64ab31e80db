/*
 * Handles the register button: it tracks the choice and then maps the market's account type to a
 * navigation state, ShowHelpAction for one allowed type and OpenRegistrationAction for the other.
 */
package com.valraren.tda.components.auth.fragments

import com.valraren.utils.AccountType
import app.navigation.action.OpenRegistrationAction
import app.navigation.action.ShowHelpAction

internal class RegisterClickAction(
    private val fragment: AuthenticationLauncherFragment
) :
    Function0<Unit> {

    override fun invoke() {
        with(fragment.viewModel) {
            trackOption("register")

            // Any other account type throws IllegalStateException, so this handler must only be
            // wired where registration exists.
            when (marketResolver.accountType) {
                AccountType.GIGYA -> setState(ShowHelpAction)
                AccountType.USER_CENTRIC -> setState(OpenRegistrationAction)
                else -> throw IllegalStateException("Registration is NOT allowed in Booking-centric markets!")
            }
        }
    }

}

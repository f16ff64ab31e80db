/*
 * Decides the launcher's next step: with excursions in its model it records the "retrieve" option
 * and sets the return action; otherwise it retrieves again. A null model counts as no excursions.
 */
package com.valraren.tda.components.auth.fragments

import app.navigation.action.ReturnAction

internal class CheckExcursionsAction(private val fragment: AuthenticationLauncherFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.run {
            if (launcherModel.value?.hasExcursions == true) {
                trackOption("retrieve")
                setState(ReturnAction)
            } else {
                retrieve()
            }
        }
    }
}

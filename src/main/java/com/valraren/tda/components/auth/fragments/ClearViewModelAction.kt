/*
 * Asks the launcher fragment's view model to retrieve its data again.
 */
package com.valraren.tda.components.auth.fragments

internal class ClearViewModelAction(private val fragment: AuthenticationLauncherFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.retrieve()
    }
}

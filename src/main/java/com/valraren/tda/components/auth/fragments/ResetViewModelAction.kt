/*
 * Like ClearViewModelAction, it triggers the launcher view model's retrieve call.
 */
package com.valraren.tda.components.auth.fragments

internal class ResetViewModelAction(private val fragment: AuthenticationLauncherFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.retrieve()
    }
}

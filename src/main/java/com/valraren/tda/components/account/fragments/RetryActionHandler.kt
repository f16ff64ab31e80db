/*
 * Retry callback that asks the list fragment's view model to load the profile again.
 */
package com.valraren.tda.components.account.fragments

internal class RetryActionHandler(private val fragment: ProfileEmergencyContactFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.loadProfile()
    }
}

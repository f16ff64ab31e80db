package com.valraren.tda.components.account.fragments

/**
 * The error state's logout action: signs the user out, so the account data is cleared.
 */
internal class ClearAccountAction(private val fragment: AccountInfoFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.logout()
    }
}

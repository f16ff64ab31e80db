package com.valraren.tda.components.account.fragments

/**
 * The error state's retry button: loads the account's bookings again.
 */
internal class ReloadAccountAction(private val fragment: AccountInfoFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadBookings()
    }
}

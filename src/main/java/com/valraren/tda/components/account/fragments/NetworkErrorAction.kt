package com.valraren.tda.components.account.fragments

/**
 * Retry of the bookings network error: loads the bookings again through the presenter.
 */
internal class NetworkErrorAction(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.loadBookings()
    }
}

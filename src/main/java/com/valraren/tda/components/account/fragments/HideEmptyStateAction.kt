/*
 * Hides the account screen's empty state when the binding has one, then always asks the presenter
 * to load bookings.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.tda.landetec.extensions.hide

internal class HideEmptyStateAction(private val accountFragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        accountFragment.binding.emptyState?.hide()

        accountFragment.presenter.loadBookings()
    }
}

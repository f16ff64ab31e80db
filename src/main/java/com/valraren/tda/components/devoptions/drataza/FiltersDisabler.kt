package com.valraren.tda.components.devoptions.drataza

/**
 * Retry action of the booking tool's error state: the filters stay disabled while the bookings
 * are fetched again from the network.
 */
internal class FiltersDisabler(private val fragment: DrataZaFragment) : () -> Unit {
    override fun invoke() {
        fragment.setFiltersEnabled(false)
        fragment.viewModel.loadBookings(true)
    }
}

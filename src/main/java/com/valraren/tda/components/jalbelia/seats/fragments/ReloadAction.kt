/*
 * Callable that asks the seats fragment's view model to refresh the price.
 */
package com.valraren.tda.components.jalbelia.seats.fragments

internal class ReloadAction(
    private val fragment: HolidaySeatsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refreshPrice()
    }
}

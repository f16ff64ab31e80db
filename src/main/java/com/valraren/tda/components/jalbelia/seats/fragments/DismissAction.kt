/*
 * Callable that closes the given HolidaySeatsFragment through its dismiss call.
 */
package com.valraren.tda.components.jalbelia.seats.fragments

internal class DismissAction(
    private val fragment: HolidaySeatsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}

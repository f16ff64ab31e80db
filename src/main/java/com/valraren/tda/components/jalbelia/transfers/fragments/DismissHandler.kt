/*
 * Function object that closes the owning transfers fragment by calling its dismiss when invoked.
 */
package com.valraren.tda.components.jalbelia.transfers.fragments

/**
 * Dismisses the screen.
 * */
internal class DismissHandler(
    private val fragment: HolidayTransfersFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}

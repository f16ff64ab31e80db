/*
 * Resets the dialog by asking the view model to refresh the price.
 */
package com.valraren.tda.components.jalbelia.rooms.fragments

internal class ResetStateAction(
    private val fragment: RoomsDialogFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refreshPrice()
    }
}

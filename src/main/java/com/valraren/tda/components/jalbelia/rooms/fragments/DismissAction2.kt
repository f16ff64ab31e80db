/*
 * No-argument action that dismisses the owning rooms dialog fragment when invoked.
 */
package com.valraren.tda.components.jalbelia.rooms.fragments

internal class DismissAction2(
    private val fragment: RoomsDialogFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}

/*
 * Forwards each loading flag it receives straight to the fragment's loading handler.
 */
package com.valraren.tda.components.jalbelia.rooms.fragments

internal class LoadingObserver(
    private val fragment: RoomsDialogFragment,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.onLoading(value)
    }
}

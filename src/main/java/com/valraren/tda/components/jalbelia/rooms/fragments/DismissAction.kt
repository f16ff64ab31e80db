/*
 * Adapts the room detail fragment into a no-argument callback that closes it when invoked.
 */
package com.valraren.tda.components.jalbelia.rooms.fragments

// Dismisses the fragment's dialog
internal class DismissAction(private val fragment: JalbeLiaRoomDetailDialogFragment) :
    Function0<Unit> {
    override operator fun invoke() = fragment.dismiss()
}

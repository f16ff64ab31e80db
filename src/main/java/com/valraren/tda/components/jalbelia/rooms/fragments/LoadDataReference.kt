package com.valraren.tda.components.jalbelia.rooms.fragments

// Function reference to the fragment's loadData
internal class LoadDataReference(private val fragment: JalbeLiaRoomDetailDialogFragment) :
    Function0<Unit> {
    /**
     * Used by ErrorReference as the retry action for network failures.
     */
    override operator fun invoke() = fragment.loadData()
}

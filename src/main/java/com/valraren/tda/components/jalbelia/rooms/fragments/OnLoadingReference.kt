package com.valraren.tda.components.jalbelia.rooms.fragments

// Function reference to the fragment's onLoading
internal class OnLoadingReference(private val fragment: JalbeLiaRoomDetailDialogFragment) :
    Function1<Boolean, Unit> {
    /**
     * Forwards each loading flag unchanged to the fragment's onLoading.
     */
    override operator fun invoke(loading: Boolean) = fragment.onLoading(loading)
}

package com.valraren.tda.components.jalbelia.transfers.fragments

/**
 * Forwards loading state changes to the fragment.
 *  */
internal class LoadingHandler(
    private val fragment: HolidayTransfersFragment
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        // Passes the flag through to the fragment's onLoading unchanged.
        fragment.onLoading(loading)
    }
}

package com.valraren.tda.components.complaints.fragments

/**
 * Called by whenState when the user info screen has its data: the loading overlay is taken down
 * so the form shows.
 */
internal class DisplayDataReference(private val owner: ComplaintsFragment) : () -> Unit {
    override fun invoke() {
        owner.toggleLoading(false)
    }
}

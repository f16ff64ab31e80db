/*
 * Lets the loading callback of whenState drive the fragment's loading overlay.
 */
package com.valraren.tda.components.complaints.fragments

internal class ToggleLoadingAdapter(private val receiver: ComplaintsFragment) : ((Boolean) -> Unit) {

    override fun invoke(isLoading: Boolean) {
        receiver.toggleLoading(isLoading)
    }
}

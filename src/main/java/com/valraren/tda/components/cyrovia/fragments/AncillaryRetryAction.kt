/*
 * Retry callback that asks the view model to reload the fragment's current itemId.
 */
package com.valraren.tda.components.cyrovia.fragments

class AncillaryRetryAction(private val fragment: AncillaryDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadAncillaryItem(fragment.itemId)
    }
}

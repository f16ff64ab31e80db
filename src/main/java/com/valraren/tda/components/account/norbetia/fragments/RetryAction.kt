package com.valraren.tda.components.account.norbetia.fragments

/**
 * Retry of the network error empty state: loads the travel companions again.
 */
internal class RetryAction(private val fragment: NorbeTiaFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.load()
    }
}

package com.valraren.tda.components.importantinformation.fragments

/**
 * Retry of the network error view: loads the important information again.
 */
internal class RetryAction(private val fragment: ImportantInformationFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.fetchInfo()
    }
}

/*
 * Retry callback that asks the fragment's view model to reload pricing details.
 */
package com.valraren.tda.components.jalbelia.summary.fragments

class RetryAction(private val fragment: SummaryFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.loadPricingDetails()
}

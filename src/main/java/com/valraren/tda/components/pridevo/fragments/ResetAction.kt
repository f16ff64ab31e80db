/*
 * Retry action: asks the view model to load the details again.
 */
package com.valraren.tda.components.pridevo.fragments

internal class ResetAction(
    private val fragment: PrideVoFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadDetails()
    }
}

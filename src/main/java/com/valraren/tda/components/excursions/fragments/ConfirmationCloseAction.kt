/*
 * Wraps the summary fragment's close step as a no-argument function that calls close() on the view
 * model returned by ExcursionSummaryFragment.viewModelOf for the owner.
 */
package com.valraren.tda.components.excursions.fragments

internal class ConfirmationCloseAction(
    private val owner: ExcursionSummaryFragment
) : () -> Unit {
    override fun invoke() {
        ExcursionSummaryFragment.viewModelOf(owner).close()
    }
}

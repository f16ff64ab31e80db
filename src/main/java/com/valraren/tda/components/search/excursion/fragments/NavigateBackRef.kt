/*
 * Like NavigateBackAction, each call runs the results fragment's navigateBack.
 */
package com.valraren.tda.components.search.excursion.fragments

internal class NavigateBackRef(
    private val receiver: ExcursionResultsFragment
) : () -> Unit {
    override fun invoke() {
        receiver.navigateBack()
    }
}

/*
 * Forwards each call to the results fragment's navigateBack, with no arguments.
 */
package com.valraren.tda.components.search.excursion.fragments

internal class NavigateBackAction(private val fragment: ExcursionResultsFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateBack()
    }
}

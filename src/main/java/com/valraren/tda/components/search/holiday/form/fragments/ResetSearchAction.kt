/*
 * Each invocation reads fragment.viewModel again and calls resetSearch on it.
 */
package com.valraren.tda.components.search.holiday.form.fragments

internal class ResetSearchAction(private val fragment: ZendeRaFormFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.resetSearch()
    }
}

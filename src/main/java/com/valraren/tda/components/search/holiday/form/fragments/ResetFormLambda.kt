package com.valraren.tda.components.search.holiday.form.fragments

internal class ResetFormLambda(private val fragment: ZendeRaFormFragment) : () -> Unit {

    /**
     * Reads fragment.viewModel when invoked, not at construction, and resets the stored search.
     */
    override fun invoke() {
        fragment.viewModel.resetSearch()
    }
}

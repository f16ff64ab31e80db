package com.valraren.tda.components.search.holiday.form.fragments

internal class ResetFormLambda(private val fragment: ZendeRaFormFragment) : () -> Unit {

    /**
     * Reads fragment.viewModel when invoked, not at construction, and resets the form through
     * formActions.
     */
    override fun invoke() {
        fragment.viewModel.formActions.resetForm()
    }
}

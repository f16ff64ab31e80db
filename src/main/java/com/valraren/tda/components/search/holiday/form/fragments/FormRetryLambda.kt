package com.valraren.tda.components.search.holiday.form.fragments

/**
 * Calling it routes to the host view model's showError.
 */
private class FormRetryLambda(
    private val host: ZendeRaFormViews
) : () -> Unit {
    override fun invoke() {
        host.viewModel.showError()
    }
}

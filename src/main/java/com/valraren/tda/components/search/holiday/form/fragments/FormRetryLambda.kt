package com.valraren.tda.components.search.holiday.form.fragments

/**
 * Calling it routes to the host view model's retry of a shown error, which checks the mandatory
 * fields again and launches the search when they pass.
 */
private class FormRetryLambda(
    private val host: ZendeRaFormViews
) : () -> Unit {
    override fun invoke() {
        host.viewModel.checkMandatoryParametersAndLaunchSearch()
    }
}

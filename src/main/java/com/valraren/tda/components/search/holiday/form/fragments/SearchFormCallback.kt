package com.valraren.tda.components.search.holiday.form.fragments

internal class SearchFormCallback(
    val parent: ZendeRaFormViews
) : () -> Unit {

    override fun invoke() {
        // The view model submits the search: its errors are logged with authSession and shown
        // through its view state, and success navigates with the search link.
        parent.viewModel.submitForm()
    }
}

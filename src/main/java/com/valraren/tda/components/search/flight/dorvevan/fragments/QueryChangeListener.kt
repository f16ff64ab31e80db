/*
 * Pushes each non-null search text into the view model's query and also stores it under the query
 * key of its saved state; null text is ignored.
 */
package com.valraren.tda.components.search.flight.dorvevan.fragments

/**
 * Notifies viewModel on query changes.
 * */
internal class QueryChangeListener(private val fragment: DorveVanFragment) : Function1<String?, Unit> {

    override fun invoke(text: String?) {
        text?.let { query ->
            fragment.viewModel.apply {
                this.query.value = query
                savedStateHandle["query"] = query
            }
        }
    }
}

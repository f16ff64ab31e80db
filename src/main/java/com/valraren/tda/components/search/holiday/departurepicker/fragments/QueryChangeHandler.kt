/*
 * Copies each non-null query into the view model's query text and into saved state under "query".
 * Null is ignored, while an empty string is still written.
 */
package com.valraren.tda.components.search.holiday.departurepicker.fragments

internal class QueryChangeHandler(private val fragment: DorveVanFragment) :
    Function1<String?, Unit> {
    override fun invoke(newQuery: String?) {
        newQuery?.let { query ->
            fragment.viewModel.queryText.value = query
            fragment.viewModel.savedStateHandle.set("query", query)
        }
    }
}

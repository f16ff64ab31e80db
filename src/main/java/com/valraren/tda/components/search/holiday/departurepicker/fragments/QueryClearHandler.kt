/*
 * Resets the query to an empty string in the view model's query text and in saved state under
 * "query", the same two places QueryChangeHandler writes.
 */
package com.valraren.tda.components.search.holiday.departurepicker.fragments

import androidx.appcompat.widget.SearchView

internal class QueryClearHandler(
    private val fragment: DorveVanFragment,
) : Function1<SearchView, Unit> {
    override fun invoke(removed: SearchView) {
        fragment.viewModel.run {
            queryText.value = ""
            savedStateHandle.set("query", "")
        }
    }
}

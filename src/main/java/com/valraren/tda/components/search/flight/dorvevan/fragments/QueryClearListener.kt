/*
 * Resets the view model's query and its saved query entry to an empty string, whatever search view
 * is passed in.
 */
package com.valraren.tda.components.search.flight.dorvevan.fragments

import androidx.appcompat.widget.SearchView

/**
 * Clears query from view model.
 * */
internal class QueryClearListener(private val fragment: DorveVanFragment) : Function1<SearchView, Unit> {

    override fun invoke(it: SearchView) {
        fragment.viewModel.apply {
            this.query.value = ""
            savedStateHandle["query"] = ""
        }
    }
}

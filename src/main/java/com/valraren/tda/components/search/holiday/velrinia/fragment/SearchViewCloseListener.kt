/*
 * When the search view closes, this runs the view model's search with an empty string, the same
 * call QueryTextChangedListener makes for cleared text.
 */
package com.valraren.tda.components.search.holiday.velrinia.fragment

import androidx.appcompat.widget.SearchView

internal class SearchViewCloseListener(private val fragment: VelriNiaFragment) : (SearchView) -> Unit {
    override fun invoke(input: SearchView) {
        val viewModel = fragment.viewModel
        viewModel.search("")
    }
}

/*
 * Adds one divider decoration, built from the recycler's context, each time it runs, so running it
 * twice on the same list adds two dividers.
 */
package com.valraren.tda.components.oneapp.fragments

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.components.oneapp.adapters.CountryMenuAdapter
import com.valraren.tda.components.oneapp.adapters.DividerItemDecoration2

internal object RecyclerDecorationInitializer : (RecyclerView, CountryMenuAdapter) -> Unit {
    override operator fun invoke(recyclerView: RecyclerView, adapter: CountryMenuAdapter) {
        recyclerView.addItemDecoration(DividerItemDecoration2(recyclerView.context))
    }
}

/*
 * Passed as the configuration step of setupRecyclerView. Each call adds one new
 * DividerItemDecoration2, built from the view's own context, to that view.
 */
package com.valraren.tda.components.oneapp.fragments

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.components.oneapp.adapters.CountryMenuAdapter
import com.valraren.tda.components.oneapp.adapters.DividerItemDecoration2

object RecyclerInitializer : Function2<RecyclerView, CountryMenuAdapter, Unit> {
    override fun invoke(view: RecyclerView, adapter: CountryMenuAdapter) {
        view.addItemDecoration(DividerItemDecoration2(view.context))
    }
}

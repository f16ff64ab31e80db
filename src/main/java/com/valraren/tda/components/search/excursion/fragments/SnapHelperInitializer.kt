/*
 * Attaches a start-gravity snap helper to a recycler view so that scrolling settles with an item
 * aligned to the start edge. Each call creates a new helper.
 */
package com.valraren.tda.components.search.excursion.fragments

import androidx.recyclerview.widget.RecyclerView
import app.recentsearch.adapter.RecentSearchesAdapter
import android.view.Gravity
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

internal object SnapHelperInitializer : (RecyclerView, RecentSearchesAdapter) -> Unit {
    override fun invoke(rv: RecyclerView, snappingAdapter: RecentSearchesAdapter) {
        val snapHelper = GravitySnapHelper(Gravity.START)
        snapHelper.attachToRecyclerView(rv)
    }
}

/*
 * Sets up scrolling of the fragment's recent searches list with a start-gravity snap helper, the
 * fragment's configureRecyclerAnimator step and disabled nested scrolling.
 */
package com.valraren.tda.components.search.flight.form.fragments

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import app.recentsearch.adapter.RecentSearchesAdapter

internal class RecyclerInitializer(private val fragment: FlightSearchFormFragment) : Function2<RecyclerView, RecentSearchesAdapter, Unit> {
    override fun invoke(
        recyclerView: RecyclerView,
        viewModel: RecentSearchesAdapter
    ) {
        // Snapping makes a fling settle with an item aligned to the list's start edge.
        GravitySnapHelper(Gravity.START).attachToRecyclerView(fragment.myRecentSearchesList)
        fragment.configureRecyclerAnimator()
        // With nested scrolling off, the list does not pass its scrolls on to a nested-scrolling
        // parent.
        ViewCompat.setNestedScrollingEnabled(fragment.myRecentSearchesList, false)
    }
}

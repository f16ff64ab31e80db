/*
 * Sets up the recent-searches list by attaching a start-gravity snap helper. It can show or hide
 * the heading according to whether the adapter has items, and it turns off nested scrolling.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import android.view.Gravity
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.valraren.tda.landetec.extensions.setVisibleOrGone

import app.recentsearch.adapter.RecentSearchesAdapter

internal class RecyclerViewInitializer(
    private val recyclerView: RecyclerView,
    private val updateTitleVisibility: Boolean,
    private val fragment: ZendeRaFormFragment,
    private val adapter: RecentSearchesAdapter,
) : (RecyclerView, RecentSearchesAdapter) -> Unit {

    override fun invoke(view: RecyclerView, recentSearchesAdapter: RecentSearchesAdapter) {
        // The snap helper goes on the recyclerView given at construction, while nested scrolling
        // below is turned off on the view argument.
        GravitySnapHelper(Gravity.START).attachToRecyclerView(recyclerView)
        // When this is false, the heading keeps whatever visibility it already had.
        if (updateTitleVisibility) {
            // The title is only shown while there are recent searches
            val hasRecentSearches = adapter.currentList.isNotEmpty()
            fragment.recentSearchesBinding.headingView.setVisibleOrGone(hasRecentSearches)
        }
        ViewCompat.setNestedScrollingEnabled(view, false)
    }
}

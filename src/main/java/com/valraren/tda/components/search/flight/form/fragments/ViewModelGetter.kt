/*
 * Returns the fragment's recentSearchesAdapter, reading the property anew on every call rather
 * than once at construction.
 */
package com.valraren.tda.components.search.flight.form.fragments

import app.recentsearch.adapter.RecentSearchesAdapter

internal class ViewModelGetter(private val fragment: FlightSearchFormFragment) : Function0<RecentSearchesAdapter> {
    override fun invoke(): RecentSearchesAdapter = fragment.recentSearchesAdapter
}

/*
 * Returns the owning search fragment's recent searches adapter, reading it on each call rather
 * than capturing it at construction.
 */
package com.valraren.tda.components.search.excursion.fragments

import app.recentsearch.adapter.RecentSearchesAdapter

internal class RecentSearchesAdapterGetter(
    private val owner: ExcursionSearchFragment
) : () -> RecentSearchesAdapter {
    override fun invoke(): RecentSearchesAdapter {
        return owner.recentSearchesAdapter
    }
}

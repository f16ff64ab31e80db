/*
 * Returns the same RecentSearchesAdapter instance on every invocation, the one given at
 * construction.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import app.recentsearch.adapter.RecentSearchesAdapter

internal class ConstantValueLambda(private val adapter: RecentSearchesAdapter) : () -> RecentSearchesAdapter {

    override fun invoke(): RecentSearchesAdapter = adapter
}

/*
 * Passes the pagination loading flag straight to the fragment's list layout update, both true and
 * false.
 */
package com.valraren.tda.components.search.results.list.fragments

/**
 * Invokes [ZendeRaResultsFragment.onPaginationLoading].
 */
internal class OnPaginationLoadingRef(private val receiver: ZendeRaResultsFragment) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        receiver.updateListLayout(isLoading = isLoading)
    }
}

/*
 * Shows the edit-search control while loading and hides it when loading ends.
 */
package com.valraren.tda.components.search.results.list.fragments

/**
 * Invokes [ZendeRaResultsFragment.onLoading].
 */
internal class OnLoadingRef(private val receiver: ZendeRaResultsFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        receiver.setEditSearchVisible(isVisible = loading)
    }
}

package com.valraren.tda.components.search.results.list.fragments

import androidx.recyclerview.widget.ConcatAdapter

/**
 * Provides the [ConcatAdapter] for the [ZendeRaResultsFragment] with the results adapter added.
 *
 * @param owner is a reference to the fragment, which the ConcatAdapter belongs to.
 */
internal class ConcatAdapterProvider(private val owner: ZendeRaResultsFragment) :
    () -> ConcatAdapter {
    override fun invoke(): ConcatAdapter {
        return owner.concatAdapter.apply {
            // The results adapter is appended after any adapters already in the concat adapter, so
            // its items follow theirs.
            addAdapter(owner.resultsAdapter)
        }
    }
}

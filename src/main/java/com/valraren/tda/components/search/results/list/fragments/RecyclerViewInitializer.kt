package com.valraren.tda.components.search.results.list.fragments

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Initializes the results [RecyclerView].
 *
 * @param owner is a reference to the fragment.
 */
internal class RecyclerViewInitializer(private val owner: ZendeRaResultsFragment) :
    (RecyclerView, ConcatAdapter) -> Unit {
    override fun invoke(recycler: RecyclerView, adapter: ConcatAdapter) {
        // Item animations are turned off, so list updates appear without change animations.
        recycler.also { list ->
            list.itemAnimator = null
            // A fixed size lets the list skip re-measuring itself when its contents change.
            list.setHasFixedSize(true)
            list.addItemDecoration(owner.itemDecoration)
        }
    }
}

package com.valraren.tda.components.documents.fragments

import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.itemdecoration.StickyHeaderDecoration
import documents.DocumentCategoryAdapter

internal class RecyclerSetup(
    private val fragment: DocumentsFragment,
) : Function2<TuiRecyclerView, BaseRecyclerAdapter<*>, Unit> {
    override fun invoke(
        recyclerView: TuiRecyclerView,
        adapter: BaseRecyclerAdapter<*>,
    ) {
        // Uses the recycler's installed adapter, not the adapter parameter. The cast throws if
        // that adapter is not a DocumentCategoryAdapter.
        recyclerView.addItemDecoration(
            StickyHeaderDecoration(
                recyclerView = fragment.binding.baseRecyclerList,
                callbacks = recyclerView.adapter as DocumentCategoryAdapter,
            ),
        )
    }
}

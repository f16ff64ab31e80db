/*
 * Recycler setup step for the uploads fragment. It registers a ScrollToTopObserver on the owner's
 * uploadAdapter, so each insertion scrolls the uploads list back to its first item.
 */
package com.valraren.tda.components.complaints.fragments

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.components.complaints.adapter.ComplaintsUploadAdapter

internal class RecyclerInitializer(
    private val owner: ComplaintsUploadsFragment,
) : (RecyclerView, ComplaintsUploadAdapter) -> Unit {
    override fun invoke(recycler: RecyclerView, adapter: ComplaintsUploadAdapter) {
        owner.uploadAdapter.registerAdapterDataObserver(ScrollToTopObserver(owner))
    }
}

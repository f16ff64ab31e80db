/*
 * Adapter observer that smooth-scrolls the uploads list to position 0 after any item insertion, so
 * the list's first item comes into view.
 */
package com.valraren.tda.components.complaints.fragments

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopObserver(
    private val owner: ComplaintsUploadsFragment,
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        owner.binding.complaintsUploadsRecyclerList.smoothScrollToPosition(0)
    }
}

/*
 * Adds vertical spacing between RecyclerView rows. A TwoColumnHeaderViewHolder row gets topOffset
 * above it unless it sits at adapter position 0, and the last row gets bottomOffset below it.
 */
package com.valraren.tda.landetec.ui.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.ui.viewholders.TwoColumnHeaderViewHolder

open class SpacingItemDecoration(val topOffset: Int) : RecyclerView.ItemDecoration() {

    val bottomOffset = 0

    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemCount = state.itemCount
        val position = parent.getChildAdapterPosition(view)
        val isNotFirstItem = (position != 0)
        val isLastItem = (itemCount > 0 && position == (itemCount - 1))
        val bottom = if (isLastItem) bottomOffset else 0

        // Check if the view is a TwoColumnHeaderView
        val isTwoColumnHeaderView = isNotFirstItem && (parent.getChildViewHolder(view) is TwoColumnHeaderViewHolder)
        // The indexed assignment calls Rect.set(left, top, right, bottom), so left and right stay
        // 0. For example, a header at position 3 with topOffset 16 gets top 16 and bottom 0.
        outRect[0, if (isTwoColumnHeaderView) topOffset else 0, 0] = bottom
    }
}

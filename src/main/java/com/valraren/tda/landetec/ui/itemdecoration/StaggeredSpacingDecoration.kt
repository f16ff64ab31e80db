/*
 * Spaces items in a StaggeredGridLayoutManager. Every item gets top spacing, and only the last
 * adapter position also gets bottom spacing. Horizontal gaps depend on the item's column:
 * multi-column grids split the spacing by span index, and a single column gets full spacing on
 * both sides.
 */
package com.valraren.tda.landetec.ui.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredSpacingDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Both casts throw unless the list uses a StaggeredGridLayoutManager with its own layout
        // params.
        val layoutManager = parent.layoutManager as StaggeredGridLayoutManager
        val totalSpanCount = layoutManager.spanCount
        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val spanIndex = layoutParams.spanIndex

        val halfHorizontalSpacing = horizontalSpacing / 2
        val totalItemCount = state.itemCount
        val currentKey = parent.getChildAdapterPosition(view)
        // Marks only the final item, not every item in the last row.
        val isLastRow = totalItemCount > 0 && currentKey == totalItemCount - 1

        outRect.top = verticalSpacing

        if (isLastRow) {
            outRect.bottom = verticalSpacing
        }

        // With spacing 20 and two columns, column 0 gets right 10 and column 1 gets left 10, a 20
        // gap between them. Any column after 0 gets only the left half.
        if (totalSpanCount > 1) {
            if (spanIndex == 0) {
                outRect.right = halfHorizontalSpacing
            } else {
                outRect.left = halfHorizontalSpacing
            }
        } else {
            // A single column is inset by the full spacing on both sides, e.g. 20 left and 20
            // right.
            outRect.right = horizontalSpacing
            outRect.left = horizontalSpacing
        }
    }
}

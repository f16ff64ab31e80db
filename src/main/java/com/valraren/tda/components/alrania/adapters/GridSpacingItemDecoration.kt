/*
 * Adds grid spacing. Each cell gets a quarter of dimen_12 on its left and right, and cells after
 * the first row also get the full value on top.
 */
package com.valraren.tda.components.alrania.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class GridSpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Resolved lazily on the first offset request, then reused.
     */
    private val spacing by lazy {
        context.resources.getDimension(R.dimen.dimen_12).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val manager = parent.layoutManager
        if (manager is GridLayoutManager) {
            val columnCount = manager.spanCount
            // Example with 2 columns: positions 0 and 1 get no top spacing and position 2 gets the
            // full spacing. NO_POSITION (-1) also gets 0, because 0 is not greater than the column
            // count.
            val topSpacing = if (position + 1 > columnCount) {
                spacing
            } else {
                0
            }
            outRect.set(spacing / 4, topSpacing, spacing / 4, 0)
        } else {
            throw IllegalStateException("This decoration only supports grid layouts!")
        }
    }
}

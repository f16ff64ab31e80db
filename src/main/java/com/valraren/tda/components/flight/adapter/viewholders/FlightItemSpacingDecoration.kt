/*
 * Sets offsets for the cells of a grid: every cell gets a top gap, and even and odd positions get
 * mirrored horizontal gaps, wide on one side and narrow on the other.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.dimenPixelSize
import com.valraren.tda.R
import convert.NumberUtils

class FlightItemSpacingDecoration(
    private val context: Context,
) : RecyclerView.ItemDecoration() {

    private val spacing by lazy { context.dimenPixelSize(R.dimen.dimen_8) }
    private val topSpacing by lazy { context.dimenPixelSize(R.dimen.dimen_16) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount =
            NumberUtils.orZero(parent.adapter?.itemCount)
        // Views being removed or not yet bound report NO_POSITION; those, and positions out of
        // range, keep zero offsets.
        if (position == RecyclerView.NO_POSITION || itemCount == 0 || position >= itemCount) {
            return
        }

        outRect.top = topSpacing
        // Example: position 3 is odd, so it gets the narrow gap on the left and the wide one on
        // the right; in a two-column grid of single-span cells, that is the right column.
        if (position % 2 == 0) {
            outRect.left = topSpacing
            outRect.right = spacing
        } else {
            outRect.left = spacing
            outRect.right = topSpacing
        }
    }
}

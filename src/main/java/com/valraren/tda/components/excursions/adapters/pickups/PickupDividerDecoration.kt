/*
 * Gives every list item equal left and right insets and paints a thin grey band at the bottom edge
 * of each laid-out item. Paint and sizes are resolved lazily from the context on first use.
 */
package com.valraren.tda.components.excursions.adapters.pickups

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.dimenPixelSize
import com.valraren.tda.R

/**
 * ItemDecoration that draws a horizontal grey rule below each View and insets the items horizontally.
 */
class PickupDividerDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Lazy, so the colour is looked up only when the first item is drawn.
     */
    private val greyPaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_grey_25)
        }
    }

    /**
     * Thickness of the grey band, in pixels from dimen_1.
     */
    private val gapHeight by lazy { context.dimenPixelSize(R.dimen.dimen_1) }
    private val sideInset by lazy { context.dimenPixelSize(R.dimen.dimen_16) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // This replaces whatever super set: the item gets the inset on both sides and no vertical
        // space, so the band is drawn over the item's own bottom edge rather than in a reserved
        // gap.
        outRect.set(sideInset, 0, sideInset, 0)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The loop walks every adapter position, not just the visible children; findViewByPosition
        // gives null for positions that are not laid out, and those are skipped.
        parent.adapter?.itemCount?.let { count ->
            for (i in 0 until count) {
                parent.layoutManager?.findViewByPosition(i)?.let { child ->
                    c.drawRect(
                        child.left.toFloat(),
                        child.bottom.toFloat() + gapHeight,
                        child.right.toFloat(),
                        child.bottom.toFloat(),
                        greyPaint
                    )
                }
            }
        }

    }

}

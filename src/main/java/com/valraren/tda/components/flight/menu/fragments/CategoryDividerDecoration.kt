/*
 * Works in two passes over the product grid. getItemOffsets sets the space around each cell from
 * its column, its row group and whether it is a header. onDraw paints a thin line in the gap above
 * each header. Both passes use isCategoryAt, which treats view type 0 as a category, so header
 * detection depends on the adapter's view type numbering.
 */
package com.valraren.tda.components.flight.menu.fragments

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.getSpanCount
import com.valraren.tda.landetec.extensions.getSpanGroupIndex
import com.valraren.tda.landetec.extensions.getSpanIndex
import com.valraren.tda.landetec.ui.helpers.StickyHeaderOffsets
import convert.toIntOrZero

/**
 * Draws a divider above every product category except the first one
 * and applies the grid spacing to the product menu items.
 */
class CategoryDividerDecoration(
    private val config: Config,
    private val spacing: StickyHeaderOffsets
) : RecyclerView.ItemDecoration() {

    /**
     * Created once per decoration, so the divider color is fixed by the Config passed in at
     * construction.
     */
    private val dividerPaint = Paint().apply {
        color = config.dividerColor
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        parent.adapter?.let { adapter ->
            val itemCount = adapter.itemCount
            // Starting at 1 skips position 0, so no line is drawn above a category that opens the
            // list.
            for (i in 1 until itemCount) {
                if (isCategoryAt(i, parent)) {
                    // findViewByPosition returns null for rows that are not laid out, so only
                    // headers on screen get a line, even though the loop visits every adapter
                    // position.
                    parent.layoutManager?.findViewByPosition(i)?.let { view ->
                        val y = view.top.toFloat() - config.offset16
                        // The line sits offset16 above the header's top edge, is offset1 thick and
                        // stops offset8 short of the header's right edge.
                        c.drawRect(
                            view.left.toFloat(),
                            y + config.offset1,
                            view.right.toFloat() - config.offset8,
                            y,
                            dividerPaint
                        )
                    }
                }
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // Detached views report NO_POSITION and keep the zero offsets set by super; an empty
        // adapter does the same.
        if (position != RecyclerView.NO_POSITION && itemCount != 0) {
            val spanCount = parent.getSpanCount()
            val column: Int = parent.getSpanIndex(position, spanCount)
            val group: Int = parent.getSpanGroupIndex(position, spanCount)
            // This value is compared with the row group index below to pick the final row, which
            // gets endPadding.
            val groups = spacing.offsetCalculator(parent, itemCount).toInt()
            val isFirst = group == 0
            outRect.apply {
                top = if (isCategoryAt(position, parent) && !isFirst) {
                    config.offset16 * 2
                } else if (isFirst) {
                    spacing.startPadding
                } else {
                    spacing.topPadding
                }
                // Outer columns get the full side padding and inner edges get half, so two
                // neighbouring cells add one full padding between them. For example, 16 gives 8 on
                // each inner edge.
                left = if (column == 0) {
                    spacing.leftPadding
                } else {
                    spacing.leftPadding / 2
                }
                right = if (column == spanCount - 1) {
                    spacing.rightPadding
                } else {
                    spacing.rightPadding / 2
                }
                bottom = if (group == groups) {
                    spacing.endPadding
                } else {
                    spacing.bottomPadding
                }
            }
        }
    }

    /**
     * Returns false when no adapter is attached.
     */
    private fun isCategoryAt(position: Int, parent: RecyclerView) = parent.adapter?.run {
        getItemViewType(position) == 0
    } ?: false

    data class Config(
        @ColorInt val dividerColor: Int,
        val offset1: Int,
        val offset16: Int,
        val offset8: Int
    )
}

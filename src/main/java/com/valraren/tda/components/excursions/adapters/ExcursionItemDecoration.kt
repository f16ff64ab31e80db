/*
 * Gives grid cells offsets so outer edges get full paddings while inner gaps share them. The
 * constructor hands its six paddings to a StickyHeaderOffsets helper, and getItemOffsets reads
 * them back from it. It picks each side's padding from the cell's column and row group, both found
 * from the parent's spans.
 */
package com.valraren.tda.components.excursions.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.getSpanCount
import com.valraren.tda.landetec.extensions.getSpanGroupIndex
import com.valraren.tda.landetec.extensions.getSpanIndex
import com.valraren.tda.landetec.ui.helpers.StickyHeaderOffsets
import convert.orZero

class ExcursionItemDecoration
    /**
     * JvmOverloads gives Java callers overloads for the trailing defaults; any padding left out is
     * 0.
     */
    @JvmOverloads
    constructor(
        startPadding: Int = 0,
        endPadding: Int = 0,
        topPadding: Int = 0,
        bottomPadding: Int = 0,
        leftPadding: Int = 0,
        rightPadding: Int = 0,
    ) : RecyclerView.ItemDecoration() {
        private val decorationHelper =
            StickyHeaderOffsets(
                startPadding,
                endPadding,
                topPadding,
                bottomPadding,
                leftPadding,
                rightPadding,
            )

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // The base call zeroes outRect, so an early return leaves the cell with no offsets.
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            val total = (parent.adapter?.itemCount).orZero()

            // NO_POSITION comes for a view not bound to an adapter item, and a count of zero
            // leaves nothing to place.
            if (position == RecyclerView.NO_POSITION || total == 0) return

            val spanCount = parent.getSpanCount()
            val spanIndex = parent.getSpanIndex(position, spanCount)
            val spanGroupIndex = parent.getSpanGroupIndex(position, spanCount)
            // Compared with each cell's span group below to find the last row, which gets
            // endPadding instead of bottomPadding.
            val lastSpanGroupIndex = decorationHelper.offsetCalculator(parent, total)

            with(outRect) {
                // if top board
                top =
                    if (spanGroupIndex == 0) {
                        // The first row's top edge uses startPadding, not topPadding.
                        decorationHelper.startPadding
                    } else {
                        decorationHelper.topPadding
                    }
                // if start board, otherwise half the padding
                left =
                    if (spanIndex == 0) {
                        decorationHelper.leftPadding
                    } else {
                        // Inner sides are halved so that two neighbours together make about one
                        // full padding. With two columns and left and right paddings of 16, column
                        // 0 gets 16 and 8 and column 1 gets 8 and 16, so the inner gap is 16.
                        // Integer division drops the remainder, so a padding of 15 gives 7.
                        decorationHelper.leftPadding / 2
                    }
                // if end board
                right =
                    if (spanIndex == spanCount - 1) {
                        decorationHelper.rightPadding
                    } else {
                        decorationHelper.rightPadding / 2
                    }
                // if bottom board
                bottom =
                    if (spanGroupIndex == lastSpanGroupIndex) {
                        decorationHelper.endPadding
                    } else {
                        decorationHelper.bottomPadding
                    }
            }
        }
    }

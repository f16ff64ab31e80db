/*
 * Holds six padding values and a lambda that returns the span group index of the row before a
 * position, computing it only when the position differs from the last one asked for.
 */
package com.valraren.tda.landetec.ui.helpers

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.getSpanCount
import com.valraren.tda.landetec.extensions.getSpanGroupIndex

class StickyHeaderOffsets(
    internal val startPadding: Int = 0,
    internal val endPadding: Int = 0,
    internal val topPadding: Int = 0,
    internal val bottomPadding: Int = 0,
    internal val leftPadding: Int = 0,
    internal val rightPadding: Int = 0
) {
    var lastPosition: Int = 0

    /**
     * Starts as NO_POSITION and lastPosition starts at 0, so a first call with position 0 skips
     * the lookup and returns NO_POSITION.
     */
    var cachedOffset: Int = RecyclerView.NO_POSITION

    val offsetCalculator: (RecyclerView, Int) -> Int = { rv, position ->
        if (lastPosition != position) {
            lastPosition = position
            // Position 5 looks up position 4.
            val rowPosition = position - 1
            val spanCount = rv.getSpanCount()
            cachedOffset = rv.getSpanGroupIndex(rowPosition, spanCount)
        }
        cachedOffset
    }
}

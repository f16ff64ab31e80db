/*
 * On each scroll callback it reads the RecyclerView's vertical offset, extent and range, then
 * writes the extent and a percentage into the shared ScrollPositionState. After that it pushes a
 * snapshot of both values through the state's relay.
 */
package com.valraren.tda.landetec.ui.containers

import androidx.recyclerview.widget.RecyclerView
import convert.NumberUtils

class ScrollPositionListener(private val positionState: ScrollPositionState) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        positionState.verticalScrollExtent = NumberUtils.toFloat(recyclerView.computeVerticalScrollExtent())
        val scrollOffset = recyclerView.computeVerticalScrollOffset()
        val scrollExtent = recyclerView.computeVerticalScrollExtent()
        val scrollRange = recyclerView.computeVerticalScrollRange()

        // The percentage comes from float division, so offset 250, range 1000 and extent 500 give
        // 50; range equal to extent with offset 0 gives NaN, and then the previous percentage is
        // kept.
        val percentage = 100.0f * scrollOffset / (scrollRange - scrollExtent)
        positionState.verticalScrollPercentage =
            if (percentage.isNaN()) positionState.verticalScrollPercentage else percentage
        positionState.positionRelay.accept(
            RecyclerViewScrollPosition(
                verticalScrollPercentage = positionState.verticalScrollPercentage,
                verticalScrollExtent = positionState.verticalScrollExtent
            )
        )
    }
}

/*
 * Gives subclasses a draw pass: for each child index below the adapter item count, it calls
 * drawSeparator alone for index 0 and drawFirstSeparator then drawSeparator for every later index.
 * The hooks get no canvas or view, so any drawing state lives in the subclass.
 */
package com.valraren.tda.landetec.ui.itemdecoration

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

abstract class BaseSeparatorDecoration :
    RecyclerView.ItemDecoration() {

    private var previousOffset: Float = 0f
    protected abstract fun drawSeparator()
    protected abstract fun drawFirstSeparator()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapterLength = parent.adapter?.itemCount ?: 0

        // getChildAt takes a child index, not an adapter position, and gives null past the
        // laid-out children, so those indexes are skipped.
        repeat(adapterLength) { currentPosition ->
            parent.getChildAt(currentPosition)?.let { currentView ->

                val halfHeight = currentView.bottom.minus(currentView.top).div(2)
                parent.paddingStart
                currentView.paddingStart
                // The view's vertical midpoint: top 100 and bottom 200 give half 50 and offset
                // 150.
                val currentOffset = currentView.bottom.minus(halfHeight)

                when (currentPosition) {
                    0 -> {
                        drawSeparator()
                    }

                    else -> {
                        drawFirstSeparator()
                        drawSeparator()
                    }
                }
                previousOffset = currentOffset.toFloat()

            }
        }
        // The parent draw runs after every hook call.
        super.onDraw(canvas, parent, state)
    }
}

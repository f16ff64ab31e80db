/*
 * Draws a hairline divider at the bottom of each list item that has a laid-out view.
 * getItemOffsets adds no extra space, so the line sits inside the item at child.bottom - 1: an
 * item ending at y 200 gets its line at y 199.
 */
package com.valraren.tda.components.bookingamendments

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom item decoration for [androidx.recyclerview.widget.RecyclerView]
 * This class implements the necessary methods to create an item divider
 */
class AmendmentItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(canvas, parent, state)
            // This loops over every adapter position, not only the visible ones.
            // findViewByPosition returns null for positions with no laid-out view, so those
            // positions draw nothing.
            parent.adapter?.itemCount?.also { count ->
                repeat(count) { i ->
                    parent.layoutManager?.findViewByPosition(i)?.also { child ->
                        val top = child.bottom -1
                        // The paint is only built when a layout manager is attached. With none
                        // attached, nothing is drawn.
                        parent.layoutManager?.run {
                            Paint().apply {
                                // A zero stroke width gives a hairline, one pixel wide whatever
                                // the canvas scale.
                                strokeWidth = 0.0f
                            }
                        }
                            ?.also { paint ->
                                canvas.drawLine(
                                    child.left.toFloat(),
                                    top.toFloat(), child.right.toFloat(), top.toFloat(), paint
                                )
                            }
                    }
                }
            }
        }
}

/*
 * Draws a full-width divider above each visible RecyclerView row, using the theme's listDivider
 * drawable. getItemOffsets reserves a band the height of the drawable above every row except
 * layout position 0. onDraw paints the drawable into that band, ending at each child's top edge.
 * The drawable is resolved lazily on first use through DividerInitializer.
 */
package com.valraren.tda.components.search.pax.utils.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    init {
        val styledAttributes = context.obtainStyledAttributes(ATTRS)
        styledAttributes.recycle()
    }

    /**
     * lazy accepts DividerInitializer because the class is a () -> Drawable function.
     */
    private val divider by lazy(DividerInitializer(context))

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = 0
        val right = parent.width

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            // A null child falls back to 0, so its band is drawn from minus the divider height up
            // to 0.
            val bottom = child?.top ?: 0
            // For example, a child whose top is at 120 with a 2px divider gets bounds from 118 to
            // 120.
            val top = bottom - divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The item at layout position 0 gets no extra space; every other item reserves the
        // divider's height above it.
        if (parent.getChildLayoutPosition(view) == 0) return

        outRect.top = divider.intrinsicHeight
        outRect.bottom = 0
    }

    private class DividerInitializer(private val context: Context) : () -> Drawable {

        override fun invoke(): Drawable {
            val values = context.obtainStyledAttributes(ATTRS)
            val drawable = values.getDrawable(0)
            values.recycle()
            // Throws IllegalArgumentException when the theme provides no listDivider drawable.
            return requireNotNull(drawable)
        }
    }

    companion object {

        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}

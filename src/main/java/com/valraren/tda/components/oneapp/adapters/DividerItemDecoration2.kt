/*
 * Draws thin grey horizontal dividers across a RecyclerView and adds extra space below its first
 * row. getItemOffsets and onDraw share one paint and three sizes, and each of these is read from
 * the context only the first time it is used. Dividers are drawn only for rows that are currently
 * laid out, and only from adapter position 2 onward.
 */
package com.valraren.tda.components.oneapp.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.dimenPixelSize
import com.valraren.tda.R

class DividerItemDecoration2(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerPaint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_grey_25)
        }
    }
    private val dividerTopInset by lazy { context.dimenPixelSize(R.dimen.dimen_1) }
    private val dividerBottomOffset by lazy { context.dimenPixelSize(R.dimen.dimen_8) }
    private val dividerSideInset by lazy { context.dimenPixelSize(R.dimen.dimen_16) }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the row at adapter position 0 gets the extra bottom space, and only while the list
        // is not empty; every other row keeps the offsets it already has.
        if (state.itemCount > 0 && parent.getChildAdapterPosition(view) == 0) {
            outRect.bottom = dividerBottomOffset
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        parent.adapter?.apply {
            val lastItemIndex = itemCount - 1

            // Each divider sits just above its row, so position 1 has no line between itself and
            // position 0. With 5 items, lines are drawn above positions 2, 3 and 4. Rows that are
            // scrolled off screen return null from findViewByPosition and are skipped.
            for (child in 2..lastItemIndex) {
                val childView = parent.layoutManager?.findViewByPosition(child)
                // The rectangle is inset by dimen_16 on both sides and is dimen_1 tall, ending at
                // the row's top edge. Adding translationX and translationY makes the line move
                // with a row while it is animating.
                childView?.let { view ->
                    c.drawRect(
                        view.left.toFloat() + dividerSideInset + view.translationX,
                        view.top.toFloat() - dividerTopInset + view.translationY,
                        view.right.toFloat() - dividerSideInset + view.translationX,
                        view.top.toFloat() + view.translationY,
                        dividerPaint
                    )
                }
            }
        }
    }
}
